/*
 * Pairs a TTID with a TTName, both Strings, through plain getters and setters with no checks.
 */
package com.zennerel.ejj.au.model;

public class M_CliqueListDDT {

	private String TTID;
	private String TTName;
	public String getTTID() {
		return TTID;
	}
	public String getTTName() {
		return TTName;
	}
	public void setTTID(String tTID) {
		TTID = tTID;
	}
	public void setTTName(String tTName) {
		TTName = tTName;
	}
	
	
	
}
