// Stand-in for the Baidu Map SDK's Marker: a point shown on the map (see MapView for its view).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	final LatLng position;
	final BitmapDescriptor icon;
	final String title;
	final int zIndex;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
		this.title = options.title;
		this.zIndex = options.zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
