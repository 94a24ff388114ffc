/*
 * Holds a training module's ID, name and price. The price is a double while the other two are
 * strings, and the setters store values unchecked.
 */
package com.zennerel.ejj.au.model;

public class M_TrainingFieldDDT {
 /** 模块*/
  private String TSID;
  private String TTName;
  /** 价格*/
  private double PayFee;
/**
 * Returns the price as a double, so it is 0.0 until setPayFee is called.
 */
public double getPayFee() {
	return PayFee;
}
public String getTSID() {
	return TSID;
}
public String getTTName() {
	return TTName;
}
public void setPayFee(double payFee) {
	PayFee = payFee;
}
public void setTSID(String tSID) {
	TSID = tSID;
}
public void setTTName(String tTName) {
	TTName = tTName;
}
 
}
