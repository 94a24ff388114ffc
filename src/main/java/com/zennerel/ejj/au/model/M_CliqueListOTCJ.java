/*
 * Holds one OTCJ entry as Strings with plain getters and setters: its OTCJID, the user's ID,
 * nickname, sex and image, and a JoinTime.
 */
package com.zennerel.ejj.au.model;

public class M_CliqueListOTCJ {

	private String OTCJID;
	private String UserID;
	/**
	 * JoinTime stays a raw String with no parsing, so any time comparison must convert it first.
	 */
	private String JoinTime;
	private String UserNickName;
	private String UserSex;
	private String UserImage;
	public String getJoinTime() {
		return JoinTime;
	}
	public String getOTCJID() {
		return OTCJID;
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
	public void setJoinTime(String joinTime) {
		JoinTime = joinTime;
	}
	public void setOTCJID(String oTCJID) {
		OTCJID = oTCJID;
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
