// Stand-in for the Baidu Map SDK's MarkerOptions (what BaiduMap.addOverlay turns into a Marker).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

	LatLng position;
	BitmapDescriptor icon;
	String title;
	int zIndex;
	boolean draggable;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * Marker never copies this; the real SDK makes markers draggable.
	 */
	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
