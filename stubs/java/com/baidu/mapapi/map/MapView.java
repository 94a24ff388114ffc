// Stand-in for the Baidu Map SDK's MapView (the real map renderer cannot be had here).
// A plain FrameLayout, built from XML, with the children the app expects at start:
// 0 the map surface (a plain coloured view), 1 the logo (an ImageView, which the app hides),
// 2 the zoom controls. Each marker added to the map is shown as a small ImageView with the
// marker's icon, tagged with its Marker (getTag()); clicking it calls the map's
// OnMarkerClickListener with that Marker. The info window's view is added as a child while
// it is shown. Markers and the info window are placed by their coordinates around the
// map's current centre and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

	private final BaiduMap map;
	private final ZoomControls zoomControls;

	/**
	 * Only the XML-inflation constructor exists here, so a MapView can only come from a layout;
	 * the real class also has constructors taking just a Context or map options.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);

		View surface = new View(context);
		surface.setBackgroundColor(Color.rgb(0xEE, 0xF2, 0xE6));
		addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView logo = new ImageView(context);
		addView(logo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));

		zoomControls = new ZoomControls(context);
		zoomControls.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1));
			}
		});
		zoomControls.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1));
			}
		});
		addView(zoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** The stand-in draws no scale bar, so there is nothing to show or hide. */
	public void showScaleControl(boolean show) {
	}

	/** Nothing runs in the background of the stand-in, so the lifecycle calls have nothing to do. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	void addMarkerView(final Marker marker) {
		ImageView view = new ImageView(getContext());
		if (marker.icon != null) {
			view.setImageResource(marker.icon.resourceId);
		}
		int min = Math.round(24 * getResources().getDisplayMetrics().density);
		view.setMinimumWidth(min);
		view.setMinimumHeight(min);
		view.setContentDescription(marker.title);
		view.setTag(marker);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.onMarkerViewClick(marker);
			}
		});
		// markers stay below an info window that is shown
		InfoWindow window = map.getInfoWindow();
		int index = window != null ? indexOfChild(window.view) : -1;
		addView(view, index, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	void addInfoWindowView(InfoWindow window) {
		if (window.view.getParent() instanceof ViewGroup) {
			((ViewGroup) window.view.getParent()).removeView(window.view);
		}
		addView(window.view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.getInfoWindow();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (window != null && child == window.view) {
				place(child, window.position, window.yOffset);
			} else if (child.getTag() instanceof Marker) {
				place(child, ((Marker) child.getTag()).position, 0);
			}
		}
	}

	/** Lays the child out with its bottom centre on the point (plus yOffset pixels). */
	private void place(View child, LatLng point, int yOffset) {
		MapStatus status = map.getMapStatus();
		if (point == null || status.target == null) {
			return;
		}
		// pixels per degree of longitude, as on a 256-pixel-tile web map
		double scale = 256 * Math.pow(2, status.zoom) / 360 * getResources().getDisplayMetrics().density;
		int x = getWidth() / 2 + (int) Math.round((point.longitude - status.target.longitude) * scale);
		int y = getHeight() / 2 - (int) Math.round((mercator(point.latitude) - mercator(status.target.latitude)) * scale)
				+ yOffset;
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		child.layout(x - w / 2, y - h, x - w / 2 + w, y);
	}

	private static double mercator(double latitude) {
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
	}
}
