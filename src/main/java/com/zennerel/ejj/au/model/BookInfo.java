/*
 * Holds one booking entry as thirteen String fields, each with a getter and setter that only read
 * or assign it with no checks, so null and empty values pass through unchanged. The fields are
 * public, so callers can also read or write them directly and bypass the accessors.
 */
package com.zennerel.ejj.au.model;

public class BookInfo {

	 /**
	  * Unset fields stay null, since no constructor or default assigns them.
	  */
	 public String UserID;
	 public String UserTel;
	 public String UserSex;
	 public String UserImage;
	 public String UserCNname;
	 public String BookTime;
	 public String BookDate;
	 public String oStatus;
	 public String OTCJID;
	 public String oTime;
	 public String oEx1;
	 public String DDPInfo;
	 public String OTCNote;
	 
	 
	 
	public String getOTCNote() {
		return OTCNote;
	}
	public void setOTCNote(String oTCNote) {
		OTCNote = oTCNote;
	}
	public String getBookDate() {
		return BookDate;
	}
	public String getBookTime() {
		return BookTime;
	}
	public String getDDPInfo() {
		return DDPInfo;
	}
	/**
	 * Under JavaBeans naming, getoEx1 and getoStatus map to properties named oEx1 and oStatus.
	 * getOTCNote and getOTCJID keep their leading capitals because their first two letters are
	 * uppercase.
	 */
	public String getoEx1() {
		return oEx1;
	}
	public String getoStatus() {
		return oStatus;
	}
	public String getOTCJID() {
		return OTCJID;
	}
	public String getoTime() {
		return oTime;
	}
	public String getUserCNname() {
		return UserCNname;
	}
	public String getUserID() {
		return UserID;
	}
	public String getUserImage() {
		return UserImage;
	}
	public String getUserSex() {
		return UserSex;
	}
	public String getUserTel() {
		return UserTel;
	}
	public void setBookDate(String bookDate) {
		BookDate = bookDate;
	}
	public void setBookTime(String bookTime) {
		BookTime = bookTime;
	}
	public void setDDPInfo(String dDPInfo) {
		DDPInfo = dDPInfo;
	}
	public void setoEx1(String oEx1) {
		this.oEx1 = oEx1;
	}
	public void setoStatus(String oStatus) {
		this.oStatus = oStatus;
	}
	public void setOTCJID(String oTCJID) {
		OTCJID = oTCJID;
	}
	public void setoTime(String oTime) {
		this.oTime = oTime;
	}
	public void setUserCNname(String userCNname) {
		UserCNname = userCNname;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public void setUserImage(String userImage) {
		UserImage = userImage;
	}
	public void setUserSex(String userSex) {
		UserSex = userSex;
	}
	public void setUserTel(String userTel) {
		UserTel = userTel;
	}

	 
	 
    
}
