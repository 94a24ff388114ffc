package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable coach record, so it can travel in an Android Intent or Bundle. It has thirty-three
 * fields. Two are numeric: CoachCash is a double and BeScore is a float. The rest are strings.
 */
public class M_SelectCoach implements Parcelable {

	/**
	 * Reads the fields in the same sequence writeToParcel writes them. A parcel carries no names
	 * or tags, only positions. Any mismatch in order or type on one side misreads every later
	 * field instead of failing.
	 */
	public static final Parcelable.Creator<M_SelectCoach> CREATOR = new Parcelable.Creator<M_SelectCoach>() {

		@Override
		public M_SelectCoach createFromParcel(Parcel source) {

			// Assigns fields directly; the setters are bypassed while unparceling.
			M_SelectCoach selectcoach = new M_SelectCoach();
			selectcoach.CoachID = source.readString();
			selectcoach.LoginName = source.readString();
			selectcoach.LoginPwd = source.readString();
			selectcoach.CoachName = source.readString();
			selectcoach.CoachSex = source.readString();
			selectcoach.CoachAge = source.readString();
			selectcoach.CoachNickName = source.readString();
			// Must stay readDouble to match writeDouble below. Reading it any other way misaligns
			// every field after it.
			selectcoach.CoachCash = source.readDouble();
			selectcoach.CoachCp = source.readString();
			selectcoach.CoachTeachSpan = source.readString();
			selectcoach.CoachImage = source.readString();
			selectcoach.CoachTypeA1 = source.readString();
			selectcoach.CoachTypeA2 = source.readString();
			selectcoach.CoachTypeA3 = source.readString();
			selectcoach.CoachTypeB1 = source.readString();
			selectcoach.CoachTypeB2 = source.readString();
			selectcoach.CoachTypeC1 = source.readString();
			selectcoach.CoachTypeC2 = source.readString();
			selectcoach.CoachTypeC3 = source.readString();
			selectcoach.CoachTypeC4 = source.readString();
			selectcoach.CoachTypeM = source.readString();
			selectcoach.AccessNumber = source.readString();
			selectcoach.InquiryNumber = source.readString();
			selectcoach.SignupNumber = source.readString();
			selectcoach.DrivingSchoolID = source.readString();
			selectcoach.SiteID = source.readString();
			selectcoach.BeDiscussCounter = source.readString();
			// readFloat pairs with writeFloat. BeScore is the only float and sits between
			// BeDiscussCounter and CheckCode in both sequences.
			selectcoach.BeScore = source.readFloat();
			selectcoach.CheckCode = source.readString();
			selectcoach.ExtendField1 = source.readString();
			selectcoach.ExtendField2 = source.readString();
			selectcoach.ExtendField3 = source.readString();
			// DelFlag is the last value. A new field must go after it on both sides, or at the
			// same position in both.
			selectcoach.DelFlag = source.readString();
			return selectcoach;
		}

		@Override
		public M_SelectCoach[] newArray(int size) {
			// Returns an array of nulls for the platform to fill.
			return new M_SelectCoach[size];
		}

	};

	/**
	 * Returns the static CREATOR; unparceling uses that field directly, not this getter.
	 */
	public static Parcelable.Creator<M_SelectCoach> getCreator() {
		return CREATOR;
	}

	/**
	 * AccessNumber, InquiryNumber, SignupNumber and BeDiscussCounter are held as strings; nothing
	 * in this class parses them.
	 */
	private String AccessNumber;

	private String BeDiscussCounter;

	/**
	 * Defaults to 0.0f and is parceled as a float.
	 */
	private float BeScore;

	private String CheckCode;

	private String CoachAge;

	/**
	 * Defaults to 0.0 and is parceled as a double, the only double in the record.
	 */
	private double CoachCash;

	private String CoachCp;

	private String CoachID;

	private String CoachImage;

	private String CoachName;

	private String CoachNickName;

	private String CoachSex;

	private String CoachTeachSpan;

	/**
	 * The CoachType fields A1 through M are separate strings. They are written and read as one
	 * consecutive block in the order A1, A2, A3, B1, B2, C1, C2, C3, C4, M.
	 */
	private String CoachTypeA1;

	private String CoachTypeA2;

	private String CoachTypeA3;

	private String CoachTypeB1;

	private String CoachTypeB2;

	private String CoachTypeC1;

	private String CoachTypeC2;

	private String CoachTypeC3;

	private String CoachTypeC4;

	private String CoachTypeM;

	private String DelFlag;

	private String DrivingSchoolID;

	private String ExtendField1;

	private String ExtendField2;

	private String ExtendField3;

	private String InquiryNumber;

	private String LoginName;

	private String LoginPwd;

	private String SignupNumber;

	private String SiteID;

	@Override
	public int describeContents() {
		// 0 because no field is a file descriptor.
		return 0;
	}

	/**
	 * @return the accessNumber
	 */
	public String getAccessNumber() {
		return AccessNumber;
	}

	/**
	 * @return the beDiscussCounter
	 */
	public String getBeDiscussCounter() {
		return BeDiscussCounter;
	}

	/**
	 * @return the beScore
	 */
	public float getBeScore() {
		return BeScore;
	}

	/**
	 * @return the checkCode
	 */
	public String getCheckCode() {
		return CheckCode;
	}

	/**
	 * @return the coachAge
	 */
	public String getCoachAge() {
		return CoachAge;
	}

	/**
	 * @return the coachCash
	 */
	public double getCoachCash() {
		return CoachCash;
	}

	/**
	 * @return the coachCp
	 */
	public String getCoachCp() {
		return CoachCp;
	}

	/**
	 * @return the coachID
	 */
	public String getCoachID() {
		return CoachID;
	}

	/**
	 * @return the coachImage
	 */
	public String getCoachImage() {
		return CoachImage;
	}

	/**
	 * @return the coachName
	 */
	public String getCoachName() {
		return CoachName;
	}

	/**
	 * @return the coachNickName
	 */
	public String getCoachNickName() {
		return CoachNickName;
	}

	/**
	 * @return the coachSex
	 */
	public String getCoachSex() {
		return CoachSex;
	}

	/**
	 * @return the coachTeachSpan
	 */
	public String getCoachTeachSpan() {
		return CoachTeachSpan;
	}

	/**
	 * @return the coachTypeA1
	 */
	public String getCoachTypeA1() {
		return CoachTypeA1;
	}

	/**
	 * @return the coachTypeA2
	 */
	public String getCoachTypeA2() {
		return CoachTypeA2;
	}

	/**
	 * @return the coachTypeA3
	 */
	public String getCoachTypeA3() {
		return CoachTypeA3;
	}

	/**
	 * @return the coachTypeB1
	 */
	public String getCoachTypeB1() {
		return CoachTypeB1;
	}

	/**
	 * @return the coachTypeB2
	 */
	public String getCoachTypeB2() {
		return CoachTypeB2;
	}

	/**
	 * @return the coachTypeC1
	 */
	public String getCoachTypeC1() {
		return CoachTypeC1;
	}

	/**
	 * @return the coachTypeC2
	 */
	public String getCoachTypeC2() {
		return CoachTypeC2;
	}

	/**
	 * @return the coachTypeC3
	 */
	public String getCoachTypeC3() {
		return CoachTypeC3;
	}

	/**
	 * @return the coachTypeC4
	 */
	public String getCoachTypeC4() {
		return CoachTypeC4;
	}

	/**
	 * @return the coachTypeM
	 */
	public String getCoachTypeM() {
		return CoachTypeM;
	}

	/**
	 * @return the delFlag
	 */
	public String getDelFlag() {
		return DelFlag;
	}

	/**
	 * @return the drivingSchoolID
	 */
	public String getDrivingSchoolID() {
		return DrivingSchoolID;
	}

	/**
	 * @return the extendField1
	 */
	public String getExtendField1() {
		return ExtendField1;
	}

	/**
	 * @return the extendField2
	 */
	public String getExtendField2() {
		return ExtendField2;
	}

	/**
	 * @return the extendField3
	 */
	public String getExtendField3() {
		return ExtendField3;
	}

	/**
	 * @return the inquiryNumber
	 */
	public String getInquiryNumber() {
		return InquiryNumber;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return LoginName;
	}

	/**
	 * @return the loginPwd
	 */
	public String getLoginPwd() {
		return LoginPwd;
	}

	/**
	 * @return the signupNumber
	 */
	public String getSignupNumber() {
		return SignupNumber;
	}

	/**
	 * @return the siteID
	 */
	public String getSiteID() {
		return SiteID;
	}

	/**
	 * @param accessNumber
	 *            the accessNumber to set
	 */
	public void setAccessNumber(String accessNumber) {
		AccessNumber = accessNumber;
	}

	/**
	 * @param beDiscussCounter
	 *            the beDiscussCounter to set
	 */
	public void setBeDiscussCounter(String beDiscussCounter) {
		BeDiscussCounter = beDiscussCounter;
	}

	/**
	 * @param beScore
	 *            the beScore to set
	 */
	public void setBeScore(float beScore) {
		// No range check; any float, including a negative value or NaN, is stored as given.
		BeScore = beScore;
	}

	/**
	 * @param checkCode
	 *            the checkCode to set
	 */
	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}

	/**
	 * @param coachAge
	 *            the coachAge to set
	 */
	public void setCoachAge(String coachAge) {
		CoachAge = coachAge;
	}

	/**
	 * @param coachCash
	 *            the coachCash to set
	 */
	public void setCoachCash(double coachCash) {
		// No range check; any double is stored as given.
		CoachCash = coachCash;
	}

	/**
	 * @param coachCp
	 *            the coachCp to set
	 */
	public void setCoachCp(String coachCp) {
		CoachCp = coachCp;
	}

	/**
	 * @param coachID
	 *            the coachID to set
	 */
	public void setCoachID(String coachID) {
		CoachID = coachID;
	}

	/**
	 * @param coachImage
	 *            the coachImage to set
	 */
	public void setCoachImage(String coachImage) {
		CoachImage = coachImage;
	}

	/**
	 * @param coachName
	 *            the coachName to set
	 */
	public void setCoachName(String coachName) {
		CoachName = coachName;
	}

	/**
	 * @param coachNickName
	 *            the coachNickName to set
	 */
	public void setCoachNickName(String coachNickName) {
		CoachNickName = coachNickName;
	}

	/**
	 * @param coachSex
	 *            the coachSex to set
	 */
	public void setCoachSex(String coachSex) {
		CoachSex = coachSex;
	}

	/**
	 * @param coachTeachSpan
	 *            the coachTeachSpan to set
	 */
	public void setCoachTeachSpan(String coachTeachSpan) {
		CoachTeachSpan = coachTeachSpan;
	}

	/**
	 * @param coachTypeA1
	 *            the coachTypeA1 to set
	 */
	public void setCoachTypeA1(String coachTypeA1) {
		CoachTypeA1 = coachTypeA1;
	}

	/**
	 * @param coachTypeA2
	 *            the coachTypeA2 to set
	 */
	public void setCoachTypeA2(String coachTypeA2) {
		CoachTypeA2 = coachTypeA2;
	}

	/**
	 * @param coachTypeA3
	 *            the coachTypeA3 to set
	 */
	public void setCoachTypeA3(String coachTypeA3) {
		CoachTypeA3 = coachTypeA3;
	}

	/**
	 * @param coachTypeB1
	 *            the coachTypeB1 to set
	 */
	public void setCoachTypeB1(String coachTypeB1) {
		CoachTypeB1 = coachTypeB1;
	}

	/**
	 * @param coachTypeB2
	 *            the coachTypeB2 to set
	 */
	public void setCoachTypeB2(String coachTypeB2) {
		CoachTypeB2 = coachTypeB2;
	}

	/**
	 * @param coachTypeC1
	 *            the coachTypeC1 to set
	 */
	public void setCoachTypeC1(String coachTypeC1) {
		CoachTypeC1 = coachTypeC1;
	}

	/**
	 * @param coachTypeC2
	 *            the coachTypeC2 to set
	 */
	public void setCoachTypeC2(String coachTypeC2) {
		CoachTypeC2 = coachTypeC2;
	}

	/**
	 * @param coachTypeC3
	 *            the coachTypeC3 to set
	 */
	public void setCoachTypeC3(String coachTypeC3) {
		CoachTypeC3 = coachTypeC3;
	}

	/**
	 * @param coachTypeC4
	 *            the coachTypeC4 to set
	 */
	public void setCoachTypeC4(String coachTypeC4) {
		CoachTypeC4 = coachTypeC4;
	}

	/**
	 * @param coachTypeM
	 *            the coachTypeM to set
	 */
	public void setCoachTypeM(String coachTypeM) {
		CoachTypeM = coachTypeM;
	}

	/**
	 * @param delFlag
	 *            the delFlag to set
	 */
	public void setDelFlag(String delFlag) {
		DelFlag = delFlag;
	}

	/**
	 * @param drivingSchoolID
	 *            the drivingSchoolID to set
	 */
	public void setDrivingSchoolID(String drivingSchoolID) {
		DrivingSchoolID = drivingSchoolID;
	}

	/**
	 * @param extendField1
	 *            the extendField1 to set
	 */
	public void setExtendField1(String extendField1) {
		ExtendField1 = extendField1;
	}

	/**
	 * @param extendField2
	 *            the extendField2 to set
	 */
	public void setExtendField2(String extendField2) {
		ExtendField2 = extendField2;
	}

	/**
	 * @param extendField3
	 *            the extendField3 to set
	 */
	public void setExtendField3(String extendField3) {
		ExtendField3 = extendField3;
	}

	/**
	 * @param inquiryNumber
	 *            the inquiryNumber to set
	 */
	public void setInquiryNumber(String inquiryNumber) {
		InquiryNumber = inquiryNumber;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	/**
	 * @param loginPwd
	 *            the loginPwd to set
	 */
	public void setLoginPwd(String loginPwd) {
		LoginPwd = loginPwd;
	}

	/**
	 * @param signupNumber
	 *            the signupNumber to set
	 */
	public void setSignupNumber(String signupNumber) {
		SignupNumber = signupNumber;
	}

	/**
	 * @param siteID
	 *            the siteID to set
	 */
	public void setSiteID(String siteID) {
		SiteID = siteID;
	}

	/**
	 * This is the write sequence CREATOR mirrors exactly. flags is unused because every field is a
	 * plain value. writeString accepts null and readString returns it as null, so unset string
	 * fields survive the round trip. The two numeric fields always carry a value, 0 if never set.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CoachID);
		dest.writeString(LoginName);
		dest.writeString(LoginPwd);
		dest.writeString(CoachName);
		dest.writeString(CoachSex);
		dest.writeString(CoachAge);
		dest.writeString(CoachNickName);
		// writeDouble pairs with readDouble in CREATOR, so changing CoachCash's type means
		// changing both calls together.
		dest.writeDouble(CoachCash);
		dest.writeString(CoachCp);
		dest.writeString(CoachTeachSpan);
		dest.writeString(CoachImage);
		dest.writeString(CoachTypeA1);
		dest.writeString(CoachTypeA2);
		dest.writeString(CoachTypeA3);
		dest.writeString(CoachTypeB1);
		dest.writeString(CoachTypeB2);
		dest.writeString(CoachTypeC1);
		dest.writeString(CoachTypeC2);
		dest.writeString(CoachTypeC3);
		dest.writeString(CoachTypeC4);
		dest.writeString(CoachTypeM);
		dest.writeString(AccessNumber);
		dest.writeString(InquiryNumber);
		dest.writeString(SignupNumber);
		dest.writeString(DrivingSchoolID);
		dest.writeString(SiteID);
		dest.writeString(BeDiscussCounter);
		// writeFloat pairs with readFloat. Widening BeScore to double on one side only would
		// misread CheckCode and every field after it.
		dest.writeFloat(BeScore);
		dest.writeString(CheckCode);
		dest.writeString(ExtendField1);
		dest.writeString(ExtendField2);
		dest.writeString(ExtendField3);
		dest.writeString(DelFlag);
	}
}
