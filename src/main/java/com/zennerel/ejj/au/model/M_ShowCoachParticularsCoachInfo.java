/*
 * Carries a coach's profile and lets Android pass it between components as a Parcelable. There are
 * thirteen string fields, including login name and password, each with a plain getter and setter
 * and no validation. writeToParcel writes all thirteen in declaration order and CREATOR reads them
 * back in that same order into a fresh instance, so the field lists in both places must stay
 * identical in order and length. getCreator only exposes the static CREATOR through a method.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_ShowCoachParticularsCoachInfo implements Parcelable{
	/**
CoachID:教练ID，
LoginName:教练手机号，
LoginPwd:教练密码，
CoachName:教练姓名，
CoachImage:头像地址，
CoachSubjects:科目，
TeachAge:授教龄，
TeachType:授教型，
UserSex:性别，
UserAge:年龄，
Tips:个性签名，
BeScore:好评度，
BeDiscussCounter:点赞数量
*/
	private String	CoachID	;//	教练ID
	private String	LoginName;//	教练  登录账号
	private String	LoginPwd;//	教练  登录密码
	private String	CoachName;//	教练  教练名称
	private String	CoachImage;//	教练  教练头像
	private String	CoachSubjects;//	教练  教学科目
	/**
	 * Teaching years, age, score and like count are all kept as text, so any arithmetic or sorting
	 * on them must parse the string first and cope with null or non-numeric values.
	 */
	private String	TeachAge;//	教练  教龄
	private String	TeachType;//	教练  教学教型
	private String	UserSex;//	教练  性别
	private String	UserAge;//	教练  年龄
	private String	Tips;//	教练  介绍
	private String	BeScore;//	教练  好评度
	private String	BeDiscussCounter;//	教练  被点赞数
	/**
	 * Reads thirteen strings from CoachID to BeDiscussCounter in the order writeToParcel writes
	 * them. Reading one out of place shifts every later value; for example, skipping LoginName
	 * would put the password into LoginName and the name into LoginPwd.
	 */
	public static final  Parcelable.Creator<M_ShowCoachParticularsCoachInfo> CREATOR = new Creator<M_ShowCoachParticularsCoachInfo>() {
		@Override
		public M_ShowCoachParticularsCoachInfo createFromParcel(Parcel source) {
			
			M_ShowCoachParticularsCoachInfo  selectcoach = new  M_ShowCoachParticularsCoachInfo();
			selectcoach.CoachID = source.readString();
			selectcoach.LoginName = source.readString();
			selectcoach.LoginPwd = source.readString();
			selectcoach.CoachName = source.readString();
			selectcoach.CoachImage = source.readString();
			selectcoach.CoachSubjects = source.readString();
			selectcoach.TeachAge = source.readString();
			selectcoach.TeachType = source.readString();
			selectcoach.UserSex = source.readString();
			selectcoach.UserAge = source.readString();
			selectcoach.Tips = source.readString();
			selectcoach.BeScore = source.readString();
			selectcoach.BeDiscussCounter = source.readString();
			return selectcoach;
		}
		
		public M_ShowCoachParticularsCoachInfo[] newArray(int size) { 
			 
			return new M_ShowCoachParticularsCoachInfo[size];
		}
	};
	/**
	 * Returns the same CREATOR object as the static field, for callers that use a method instead.
	 */
	public static Parcelable.Creator<M_ShowCoachParticularsCoachInfo> getCreator() {
		return CREATOR;
	}

	/**
	 * Returns 0 because every field is a String and none holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	public String getCoachID() {
		return CoachID;
	}
	public void setCoachID(String coachID) {
		CoachID = coachID;
	}
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public String getLoginPwd() {
		return LoginPwd;
	}
	public void setLoginPwd(String loginPwd) {
		LoginPwd = loginPwd;
	}
	public String getCoachName() {
		return CoachName;
	}
	public void setCoachName(String coachName) {
		CoachName = coachName;
	}
	public String getCoachImage() {
		return CoachImage;
	}
	public void setCoachImage(String coachImage) {
		CoachImage = coachImage;
	}
	public String getCoachSubjects() {
		return CoachSubjects;
	}
	public void setCoachSubjects(String coachSubjects) {
		CoachSubjects = coachSubjects;
	}
	public String getTeachAge() {
		return TeachAge;
	}
	public void setTeachAge(String teachAge) {
		TeachAge = teachAge;
	}
	public String getTeachType() {
		return TeachType;
	}
	public void setTeachType(String teachType) {
		TeachType = teachType;
	}
	public String getUserSex() {
		return UserSex;
	}
	public void setUserSex(String userSex) {
		UserSex = userSex;
	}
	public String getUserAge() {
		return UserAge;
	}
	public void setUserAge(String userAge) {
		UserAge = userAge;
	}
	public String getTips() {
		return Tips;
	}
	public void setTips(String tips) {
		Tips = tips;
	}
	public String getBeScore() {
		return BeScore;
	}
	public void setBeScore(String beScore) {
		BeScore = beScore;
	}
	public String getBeDiscussCounter() {
		return BeDiscussCounter;
	}
	public void setBeDiscussCounter(String beDiscussCounter) {
		BeDiscussCounter = beDiscussCounter;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in the same field order the creator reads; adding a field means adding it at the
		// matching position in createFromParcel.
		dest.writeString(CoachID);
		dest.writeString(LoginName);
		dest.writeString(LoginPwd);
		dest.writeString(CoachName);
		dest.writeString(CoachImage);
		dest.writeString(CoachSubjects);
		dest.writeString(TeachAge);
		dest.writeString(TeachType);
		dest.writeString(UserSex);
		dest.writeString( UserAge);
        dest.writeString(Tips);
        dest.writeString(BeScore);
        dest.writeString(BeDiscussCounter);
		
	}

}
