/*
 * Mutable holder for seven string fields, each stored and returned through its own getter and
 * setter pair with no checks or conversion, so any field stays null until its setter runs.
 */
package com.zennerel.ejj.au.model;

/**
 * Setters keep the reference they are given, including null or empty strings, and no field is
 * derived from or checked against another, so callers must keep related values consistent
 * themselves.
 */
public class OneStatusEntity {
	private String sjzClickType;
	private String sjzDescribe;
	private String sjzName;
	private String sjzOperate;
	private String sjzType;
	private String sjzUpID;
	private String sjzXH;

	public String getSjzClickType() {
		return sjzClickType;
	}

	public String getSjzDescribe() {
		return sjzDescribe;
	}

	public String getSjzName() {
		return sjzName;
	}

	public String getSjzOperate() {
		return sjzOperate;
	}

	public String getSjzType() {
		return sjzType;
	}

	public String getSjzUpID() {
		return sjzUpID;
	}

	public String getSjzXH() {
		return sjzXH;
	}

	public void setSjzClickType(String sjzClickType) {
		this.sjzClickType = sjzClickType;
	}

	public void setSjzDescribe(String sjzDescribe) {
		this.sjzDescribe = sjzDescribe;
	}

	public void setSjzName(String sjzName) {
		this.sjzName = sjzName;
	}

	public void setSjzOperate(String sjzOperate) {
		this.sjzOperate = sjzOperate;
	}

	public void setSjzType(String sjzType) {
		this.sjzType = sjzType;
	}

	public void setSjzUpID(String sjzUpID) {
		this.sjzUpID = sjzUpID;
	}

	public void setSjzXH(String sjzXH) {
		this.sjzXH = sjzXH;
	}
	
}
