/*
 * Describes one insurance option, each field behind a plain getter and setter. Its ID, name, type,
 * info text, start and end time and TicketOrNot marker are Strings, and PayFee is a double.
 */
package com.zennerel.ejj.au.model;

public class M_LaunchCliqueInsuranceType {
    /**
     * INSStartTime and INSEndTime are stored as given; nothing checks that the start comes before
     * the end or that either parses as a time.
     */
    private String INSEndTime;
    private String INSID;
    private String INSInfo;
    private String INSName;
    private String INSStartTime;
    private String INSType;
    private String TicketOrNot;
    private double PayFee;
	public String getINSEndTime() {
		return INSEndTime;
	}
	public String getINSID() {
		return INSID;
	}
	public String getINSInfo() {
		return INSInfo;
	}
	public String getINSName() {
		return INSName;
	}
	public String getINSStartTime() {
		return INSStartTime;
	}
	public String getINSType() {
		return INSType;
	}
	public double getPayFee() {
		return PayFee;
	}
	public String getTicketOrNot() {
		return TicketOrNot;
	}
	public void setINSEndTime(String iNSEndTime) {
		INSEndTime = iNSEndTime;
	}
	public void setINSID(String iNSID) {
		INSID = iNSID;
	}
	public void setINSInfo(String iNSInfo) {
		INSInfo = iNSInfo;
	}
	public void setINSName(String iNSName) {
		INSName = iNSName;
	}
	public void setINSStartTime(String iNSStartTime) {
		INSStartTime = iNSStartTime;
	}
	public void setINSType(String iNSType) {
		INSType = iNSType;
	}
	public void setPayFee(double payFee) {
		PayFee = payFee;
	}
	public void setTicketOrNot(String ticketOrNot) {
		TicketOrNot = ticketOrNot;
	}
	
    
}
