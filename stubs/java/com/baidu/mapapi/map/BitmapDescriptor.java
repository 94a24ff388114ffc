// Stand-in for the Baidu Map SDK's BitmapDescriptor: it keeps the drawable resource id of the icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
