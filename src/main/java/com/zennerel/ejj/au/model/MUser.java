/*
 * Holds one user's record as plain text fields, with a getter and setter for each. Other screens
 * read it through the getters, for example FragmentMe for the header and FragmentStudy for the
 * user ID in requests. No value is converted or validated on the way in or out.
 */
package com.zennerel.ejj.au.model;

/**
 * Plain data holder for one user record. Every field is a String, nothing is checked, and a field
 * that was never set reads back as null.
 */
public class MUser {
	private String CheckCode;
	private String CoachID;
	/**
	 * CreateTime is stored as text in whatever form it was given; no date parsing happens here.
	 */
	private String CreateTime;
	private String DelFlag;
	private String DrivingSchoolID;
	private String ExtendField1;
	private String ExtendField2;
	private String ExtendField3;
	private String InsureComplete;
	private String LoginName;
	/**
	 * LoginPwd is kept and returned exactly as set, like every other field.
	 */
	private String LoginPwd;
	/**
	 * Pay4Subject1 to Pay4Subject4 are four parallel, independent fields. Nothing here ties them
	 * to each other or to UserIsFullPay.
	 */
	private String Pay4Subject1;
	private String Pay4Subject2;
	private String Pay4Subject3;
	private String Pay4Subject4;
	private String UserActivityZone;
	/**
	 * Numeric-looking values such as UserAge, UserCash and the Pay4Subject fields are kept as
	 * text, so callers must parse them and handle null or non-numeric input.
	 */
	private String UserAge;
	private String UserCNname;
	private String UserCash;
	private String UserCity;
	private String UserCp;
	/**
	 * UserID and UserImage are public, so any code can read or overwrite them directly as well as
	 * through the getters and setters. The other fields are reachable only through their
	 * accessors.
	 */
	public String UserID;
	private String UserIDNum;
	public String UserImage;
	private String UserIsFullPay;
	private String UserNickName;
	private String UserProvince;
	private String UserQQID;
	/**
	 * UserSex is stored as given. FragmentMe treats "0", "1" and "-1" as known values and hides
	 * the icon for anything else, including null.
	 */
	private String UserSex;
	private String UserWeiXinID;
	private String UserWorkType;
	/**登录凭证，每次登录更新*/
	private String Session;
	/**所选教练*/
	private String CoachTwoID;
	/**学车进度 "0".."5"*/
	private String UserProgress;
	/**当前步骤的状态，"1" 为已预约*/
	private String ProgressState;

	/**
	 * Accessor names follow the JavaBean pattern, so introspection sees properties such as
	 * "checkCode" and "userCNname" instead of the capitalized field names. Renaming a getter or
	 * setter changes that property name.
	 */
	public String getCheckCode() {
		return CheckCode;
	}

	/**
	 * getCoachID and getCoachTwoID read two separate fields; setting one never changes the other.
	 */
	public String getCoachID() {
		return CoachID;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getDelFlag() {
		return DelFlag;
	}

	public String getDrivingSchoolID() {
		return DrivingSchoolID;
	}

	public String getExtendField1() {
		return ExtendField1;
	}

	public String getExtendField2() {
		return ExtendField2;
	}

	public String getExtendField3() {
		return ExtendField3;
	}

	public String getInsureComplete() {
		return InsureComplete;
	}

	/**
	 * getLoginName supplies the account line shown under the name in FragmentMe.
	 */
	public String getLoginName() {
		return LoginName;
	}

	public String getLoginPwd() {
		return LoginPwd;
	}

	public String getPay4Subject1() {
		return Pay4Subject1;
	}

	public String getPay4Subject2() {
		return Pay4Subject2;
	}

	public String getPay4Subject3() {
		return Pay4Subject3;
	}

	public String getPay4Subject4() {
		return Pay4Subject4;
	}

	public String getUserActivityZone() {
		return UserActivityZone;
	}

	public String getUserAge() {
		return UserAge;
	}

	public String getUserCash() {
		return UserCash;
	}
	
	public String getUserCity() {
		return UserCity;
	}

	public String getUserCNname() {
		return UserCNname;
	}


	public String getUserCp() {
		return UserCp;
	}

	/**
	 * getUserID supplies the ReceiverID and UserID request parameters in FragmentStudy.
	 */
	public String getUserID() {
		return UserID;
	}

	public String getUserIDNum() {
		return UserIDNum;
	}

	/**
	 * getUserImage is passed straight to ImageLoader as the avatar address in FragmentMe.
	 */
	public String getUserImage() {
		return UserImage;
	}

	public String getUserIsFullPay() {
		return UserIsFullPay;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserProvince() {
		return UserProvince;
	}

	public String getUserQQID() {
		return UserQQID;
	}

	public String getUserSex() {
		return UserSex;
	}

	public String getUserWeiXinID() {
		return UserWeiXinID;
	}

	public String getUserWorkType() {
		return UserWorkType;
	}

	/**
	 * Setters store the given reference unchanged, including null or empty strings, with no
	 * trimming or format check.
	 */
	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}

	public void setCoachID(String coachID) {
		CoachID = coachID;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setDelFlag(String delFlag) {
		DelFlag = delFlag;
	}

	public void setDrivingSchoolID(String drivingSchoolID) {
		DrivingSchoolID = drivingSchoolID;
	}

	public void setExtendField1(String extendField1) {
		ExtendField1 = extendField1;
	}

	public void setExtendField2(String extendField2) {
		ExtendField2 = extendField2;
	}

	public void setExtendField3(String extendField3) {
		ExtendField3 = extendField3;
	}

	public void setInsureComplete(String insureComplete) {
		InsureComplete = insureComplete;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public void setLoginPwd(String loginPwd) {
		LoginPwd = loginPwd;
	}

	public void setPay4Subject1(String pay4Subject1) {
		Pay4Subject1 = pay4Subject1;
	}

	public void setPay4Subject2(String pay4Subject2) {
		Pay4Subject2 = pay4Subject2;
	}

	public void setPay4Subject3(String pay4Subject3) {
		Pay4Subject3 = pay4Subject3;
	}

	public void setPay4Subject4(String pay4Subject4) {
		Pay4Subject4 = pay4Subject4;
	}

	public void setUserActivityZone(String userActivityZone) {
		UserActivityZone = userActivityZone;
	}

	public void setUserAge(String userAge) {
		UserAge = userAge;
	}

	public void setUserCash(String userCash) {
		UserCash = userCash;
	}

	public void setUserCity(String userCity) {
		UserCity = userCity;
	}

	/**
	 * setUserCNname also changes what getUserName returns, since both read UserCNname.
	 */
	public void setUserCNname(String userCNname) {
		UserCNname = userCNname;
	}

	public void setUserCp(String userCp) {
		UserCp = userCp;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setUserIDNum(String userIDNum) {
		UserIDNum = userIDNum;
	}

	public void setUserImage(String userImage) {
		UserImage = userImage;
	}

	public void setUserIsFullPay(String userIsFullPay) {
		UserIsFullPay = userIsFullPay;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public void setUserProvince(String userProvince) {
		UserProvince = userProvince;
	}

	public void setUserQQID(String userQQID) {
		UserQQID = userQQID;
	}

	public void setUserSex(String userSex) {
		UserSex = userSex;
	}

	public void setUserWeiXinID(String userWeiXinID) {
		UserWeiXinID = userWeiXinID;
	}

	public void setUserWorkType(String userWorkType) {
		UserWorkType = userWorkType;
	}
	
	

	/** 显示用的姓名 */
	public String getUserName() {
		// Returns the same field as getUserCNname. Both read UserCNname, and there is no separate
		// name field or setUserName, so setUserCNname is the only way this value changes.
		return UserCNname;
	}

	/**
	 * A second reader of UserIDNum beside getUserIDNum. Introspection sees it as a separate
	 * read-only property, userIdNum.
	 */
	public String getUserIdNum() {
		return UserIDNum;
	}

	public String getSession() {
		return Session;
	}

	public String getCoachTwoID() {
		return CoachTwoID;
	}

	/**
	 * UserProgress is text, so a caller comparing stages must parse it or compare strings; null
	 * means it was never set.
	 */
	public String getUserProgress() {
		return UserProgress;
	}

	/**
	 * ProgressState is read and written independently of UserProgress; nothing here keeps the two
	 * in step.
	 */
	public String getProgressState() {
		return ProgressState;
	}

	public void setSession(String session) {
		Session = session;
	}

	public void setCoachTwoID(String coachTwoID) {
		CoachTwoID = coachTwoID;
	}

	public void setUserProgress(String userProgress) {
		UserProgress = userProgress;
	}

	public void setProgressState(String progressState) {
		ProgressState = progressState;
	}
}
