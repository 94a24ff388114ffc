/*
 * Holds one entry of an M_ListNSOrder list as public Strings with plain getters and setters:
 * booking date and time, oStatus, oTime, OTCJID, DDPInfo and the user's ID, phone, sex, name and
 * image. It has the same fields as BookInfo except oEx1 and OTCNote, and no conversion between the
 * two types exists here.
 */
package com.zennerel.ejj.au.model;

public class M_ListNSOrderBookInfo {

	/**
	 * Fields are public, so they can be set directly as well as through the setters, and unset
	 * ones stay null.
	 */
	public String BookTime;
	
	public String oStatus; 
	public String BookDate;
	public String DDPInfo;
	public String OTCJID;
	public String oTime;
	public String UserID;
	public String UserTel;
	public String UserSex;
	public String UserCNname;
	public String  UserImage;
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
	 * getoStatus and getoTime yield JavaBeans properties named oStatus and oTime, while getOTCJID
	 * and getDDPInfo keep their leading capitals.
	 */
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
