// Stand-in for the Baidu Location SDK's LocationClientOption. The stand-in client gives
// its one fix the same way whatever the options are; they are only kept.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
