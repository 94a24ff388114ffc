/*
 * Holds one JPT option: ID, name and note as Strings, an int JPTCount, and two separate doubles,
 * JPTPayFee and Payfee.
 */
package com.zennerel.ejj.au.model;

public class M_LaunchCliqueJPT {
 private String JPTID;
 private String JPTName;
 private int 	JPTCount;
 private double JPTPayFee;
 /**
  * Payfee is set on its own, and nothing multiplies JPTCount by JPTPayFee to fill it. Its
  * accessors are getPayfee and setPayfee, with a lowercase f.
  */
 private double Payfee;
 private String JPTNote;
 
 
public int getJPTCount() {
	return JPTCount;
}
public String getJPTID() {
	return JPTID;
}
public String getJPTName() {
	return JPTName;
}
public String getJPTNote() {
	return JPTNote;
}
public double getJPTPayFee() {
	return JPTPayFee;
}
public double getPayfee() {
	return Payfee;
}
public void setJPTCount(int jPTCount) {
	JPTCount = jPTCount;
}
public void setJPTID(String jPTID) {
	JPTID = jPTID;
}
public void setJPTName(String jPTName) {
	JPTName = jPTName;
}
public void setJPTNote(String jPTNote) {
	JPTNote = jPTNote;
}
public void setJPTPayFee(double jPTPayFee) {
	JPTPayFee = jPTPayFee;
}
public void setPayfee(double payfee) {
	Payfee = payfee;
}

 
 
}
