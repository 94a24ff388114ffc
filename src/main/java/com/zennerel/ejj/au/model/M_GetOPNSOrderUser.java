/*
 * Carries an SCPTypeID, an SCPTypeName and a Point, all Strings with plain accessors.
 */
package com.zennerel.ejj.au.model;

public class M_GetOPNSOrderUser {
	private String SCPTypeID;
	private String SCPTypeName;
	/**
	 * Point is a String, so the caller must parse it before doing any arithmetic.
	 */
	private String Point;

	public String getPoint() {
		return Point;
	}

	public String getSCPTypeID() {
		return SCPTypeID;
	}

	public String getSCPTypeName() {
		return SCPTypeName;
	}

	public void setPoint(String point) {
		Point = point;
	}

	public void setSCPTypeID(String sCPTypeID) {
		SCPTypeID = sCPTypeID;
	}

	public void setSCPTypeName(String sCPTypeName) {
		SCPTypeName = sCPTypeName;
	}

}
