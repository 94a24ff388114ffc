/*
 * Holds one ticket record with a plain getter and setter per field: an RBID, a RedMoney amount as
 * a double, and its name, rule, used state and times as Strings.
 */
package com.zennerel.ejj.au.model;

public class M_LaunchCliqueInsuranceTicket {
  private String RBID;
  /**
   * RedMoney defaults to 0.0 when unset, which cannot be told apart from a zero amount.
   */
  private double RedMoney;
  /**
   * Used is a String rather than a boolean, so callers must compare its text, and nothing here
   * ties it to UsedTime.
   */
  private String Used;
  private String UsedTime;
  private String RedRule;
  private String CreateTime;
  private String RedValidDate;
  private String RedName;
public String getCreateTime() {
	return CreateTime;
}
public String getRBID() {
	return RBID;
}
public double getRedMoney() {
	return RedMoney;
}
public String getRedName() {
	return RedName;
}
public String getRedRule() {
	return RedRule;
}
public String getRedValidDate() {
	return RedValidDate;
}
public String getUsed() {
	return Used;
}
public String getUsedTime() {
	return UsedTime;
}
public void setCreateTime(String createTime) {
	CreateTime = createTime;
}
public void setRBID(String rBID) {
	RBID = rBID;
}
public void setRedMoney(double redMoney) {
	RedMoney = redMoney;
}
public void setRedName(String redName) {
	RedName = redName;
}
public void setRedRule(String redRule) {
	RedRule = redRule;
}
public void setRedValidDate(String redValidDate) {
	RedValidDate = redValidDate;
}
public void setUsed(String used) {
	Used = used;
}
public void setUsedTime(String usedTime) {
	UsedTime = usedTime;
}
  
}
