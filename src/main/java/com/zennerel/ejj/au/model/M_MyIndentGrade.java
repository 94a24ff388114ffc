/*
 * Pairs a float point value with a type ID and a type name; Point starts at 0.0f and the two
 * strings at null until set.
 */
package com.zennerel.ejj.au.model;

public class M_MyIndentGrade {
	private float Point;
	/**
	 * @return the point
	 */
	public float getPoint() {
		return Point;
	}
	public String getSCPTypeID() {
		return SCPTypeID;
	}
	public String getSCPTypeName() {
		return SCPTypeName;
	}
	/**
	 * @param point the point to set
	 */
	public void setPoint(float point) {
		Point = point;
	}
	public void setSCPTypeID(String sCPTypeID) {
		SCPTypeID = sCPTypeID;
	}
	public void setSCPTypeName(String sCPTypeName) {
		SCPTypeName = sCPTypeName;
	}
	private String SCPTypeID;
	private String SCPTypeName;
	
}
