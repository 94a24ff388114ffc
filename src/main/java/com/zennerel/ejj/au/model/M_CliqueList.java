/*
 * Describes one clique entry: site name, address and coordinates, the creating user's details,
 * fees, and two nested lists of M_CliqueListOTCJ and M_CliqueListDDT entries. Each private field
 * has a plain getter and setter that assign or return it with no validation, conversion or
 * copying.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class M_CliqueList {
    private String SiteID;
    private String SiteName;
    private String SiteAddress;
    /**
     * SiteLat and SiteLon are doubles and default to 0.0 when never set, which is also a valid
     * coordinate pair, so an unset location cannot be told apart from one at 0,0.
     */
    private double SiteLat;
    private double SiteLon;
    private String OTCID;
    /**
     * OderTimeCount is an int and defaults to 0, while JPTCount below is a String, so callers that
     * compare or sum counts must convert JPTCount themselves.
     */
    private int OderTimeCount;
    private String OderTimeStartTime;
    private String UserID;
    private String UserNickName;
    private String UserSex;
    private String UserImage;
    private String TSIDS;
    private String DDPID;
    private String OTPWD;
    /**
     * CreatTime and OderTimeStartTime are kept as raw Strings, and no date parsing or format check
     * happens here.
     */
    private String CreatTime;
    /**
     * PayFee and JPTPayFee are separate doubles, and nothing here derives one from the other or
     * from JPTCount, so whoever fills the object must set any total.
     */
    private double PayFee;
    private String DDPInfo;
    private String JPTCount;
    private String JPTName;
    private double JPTPayFee;
    private String CreateUserMessage;
    /**
     * The OTCJ and DDT lists are null until set and are stored by reference, so edits made to a
     * list after setOTCJ or setDDT are visible through the getters.
     */
    private List<M_CliqueListOTCJ> OTCJ;
    private List<M_CliqueListDDT> DDT;
	public String getCreateUserMessage() {
		return CreateUserMessage;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	public String getDDPID() {
		return DDPID;
	}
	public String getDDPInfo() {
		return DDPInfo;
	}
	public List<M_CliqueListDDT> getDDT() {
		return DDT;
	}
	public String getJPTCount() {
		return JPTCount;
	}
	public String getJPTName() {
		return JPTName;
	}
	public double getJPTPayFee() {
		return JPTPayFee;
	}
	public int getOderTimeCount() {
		return OderTimeCount;
	}
	public String getOderTimeStartTime() {
		return OderTimeStartTime;
	}
	public String getOTCID() {
		return OTCID;
	}
	public List<M_CliqueListOTCJ> getOTCJ() {
		return OTCJ;
	}
	public String getOTPWD() {
		return OTPWD;
	}
	public double getPayFee() {
		return PayFee;
	}
	public String getSiteAddress() {
		return SiteAddress;
	}
	public String getSiteID() {
		return SiteID;
	}
	public double getSiteLat() {
		return SiteLat;
	}
	public double getSiteLon() {
		return SiteLon;
	}
	public String getSiteName() {
		return SiteName;
	}
	public String getTSIDS() {
		return TSIDS;
	}
	public String getUserID() {
		return UserID;
	}
	public String getUserImage() {
		return UserImage;
	}
	public String getUserNickName() {
		return UserNickName;
	}
	public String getUserSex() {
		return UserSex;
	}
	public void setCreateUserMessage(String createUserMessage) {
		CreateUserMessage = createUserMessage;
	}
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
	public void setDDPID(String dDPID) {
		DDPID = dDPID;
	}
	public void setDDPInfo(String dDPInfo) {
		DDPInfo = dDPInfo;
	}
	public void setDDT(List<M_CliqueListDDT> dDT) {
		DDT = dDT;
	}
	public void setJPTCount(String jPTCount) {
		JPTCount = jPTCount;
	}
	public void setJPTName(String jPTName) {
		JPTName = jPTName;
	}
	public void setJPTPayFee(double jPTPayFee) {
		JPTPayFee = jPTPayFee;
	}
	public void setOderTimeCount(int oderTimeCount) {
		OderTimeCount = oderTimeCount;
	}
	public void setOderTimeStartTime(String oderTimeStartTime) {
		OderTimeStartTime = oderTimeStartTime;
	}
	public void setOTCID(String oTCID) {
		OTCID = oTCID;
	}
	public void setOTCJ(List<M_CliqueListOTCJ> oTCJ) {
		OTCJ = oTCJ;
	}
	public void setOTPWD(String oTPWD) {
		OTPWD = oTPWD;
	}
	public void setPayFee(double payFee) {
		PayFee = payFee;
	}
	public void setSiteAddress(String siteAddress) {
		SiteAddress = siteAddress;
	}
	public void setSiteID(String siteID) {
		SiteID = siteID;
	}
	public void setSiteLat(double siteLat) {
		SiteLat = siteLat;
	}
	public void setSiteLon(double siteLon) {
		SiteLon = siteLon;
	}
	public void setSiteName(String siteName) {
		SiteName = siteName;
	}
	public void setTSIDS(String tSIDS) {
		TSIDS = tSIDS;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public void setUserImage(String userImage) {
		UserImage = userImage;
	}
	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}
	public void setUserSex(String userSex) {
		UserSex = userSex;
	}
	
    
}
