package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable order record with coach details, so it can travel in an Android Intent or Bundle.
 */
public class M_MyIndent implements Parcelable {

	/**
	 * Reads the eleven strings in exactly the order writeToParcel writes them. A parcel holds only
	 * positions, not names, so adding, removing or reordering a field on one side alone shifts
	 * every later value into the wrong field.
	 */
	public static final Parcelable.Creator<M_MyIndent> CREATOR = new Parcelable.Creator<M_MyIndent>() {

		@Override
		public M_MyIndent createFromParcel(Parcel source) {

			// Fields are assigned directly, so the setters never run while unparceling.
			M_MyIndent selectcoach = new M_MyIndent();
			selectcoach.OderTimeStartTime = source.readString();
			selectcoach.OderTimeCount = source.readString();
			selectcoach.oStatus = source.readString();
			selectcoach.oTime = source.readString();
			selectcoach.DDPInfo = source.readString();
			selectcoach.CoachTel = source.readString();
			selectcoach.CoachName = source.readString();
			selectcoach.CoachSex = source.readString();
			selectcoach.CoachImage = source.readString();
			selectcoach.OTCJID = source.readString();
			selectcoach.CoachID = source.readString();
			return selectcoach;
		}

		@Override
		public M_MyIndent[] newArray(int size) {
			// Returns an array of nulls sized for the platform to fill.
			return new M_MyIndent[size];
		}

	};
	private String OderTimeStartTime;

	private String OderTimeCount;

	/**
	 * Returns the same CREATOR instance; the platform looks up the static field itself, not this
	 * getter.
	 */
	public static Parcelable.Creator<M_MyIndent> getCreator() {
		return CREATOR;
	}

	private String oStatus;
	private String oTime;
	private String DDPInfo;

	private String CoachTel;

	private String CoachName;

	private String CoachSex;

	private String CoachImage;

	private String OTCJID;

	private String CoachID;

	@Override
	public int describeContents() {

		// 0 because no field holds a file descriptor.
		return 0;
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
	 * @return the coachSex
	 */
	public String getCoachSex() {
		return CoachSex;
	}

	/**
	 * @return the coachTel
	 */
	public String getCoachTel() {
		return CoachTel;
	}

	/**
	 * @return the dDPInfo
	 */
	public String getDDPInfo() {
		return DDPInfo;
	}

	/**
	 * @return the oderTimeCount
	 */
	public String getOderTimeCount() {
		return OderTimeCount;
	}

	/**
	 * @return the oderTimeStartTime
	 */
	public String getOderTimeStartTime() {
		return OderTimeStartTime;
	}

	/**
	 * @return the oStatus
	 */
	public String getoStatus() {
		return oStatus;
	}

	/**
	 * @return the oTCJID
	 */
	public String getOTCJID() {
		return OTCJID;
	}

	/**
	 * @return the oTime
	 */
	public String getoTime() {
		return oTime;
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
	 * @param coachSex
	 *            the coachSex to set
	 */
	public void setCoachSex(String coachSex) {
		CoachSex = coachSex;
	}

	/**
	 * @param coachTel
	 *            the coachTel to set
	 */
	public void setCoachTel(String coachTel) {
		CoachTel = coachTel;
	}

	/**
	 * @param dDPInfo
	 *            the dDPInfo to set
	 */
	public void setDDPInfo(String dDPInfo) {
		DDPInfo = dDPInfo;
	}

	/**
	 * @param oderTimeCount
	 *            the oderTimeCount to set
	 */
	public void setOderTimeCount(String oderTimeCount) {
		OderTimeCount = oderTimeCount;
	}

	/**
	 * @param oderTimeStartTime
	 *            the oderTimeStartTime to set
	 */
	public void setOderTimeStartTime(String oderTimeStartTime) {
		OderTimeStartTime = oderTimeStartTime;
	}

	/**
	 * @param oStatus
	 *            the oStatus to set
	 */
	public void setoStatus(String oStatus) {
		this.oStatus = oStatus;
	}

	/**
	 * @param oTCJID
	 *            the oTCJID to set
	 */
	public void setOTCJID(String oTCJID) {
		OTCJID = oTCJID;
	}

	/**
	 * @param oTime
	 *            the oTime to set
	 */
	public void setoTime(String oTime) {
		this.oTime = oTime;
	}

	/**
	 * Write order is the contract CREATOR reads back: start time, count, status, time, DDPInfo,
	 * then coach tel, name, sex, image, OTCJID and ID. flags is ignored because every field is a
	 * plain string. writeString accepts null, so unset fields come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(OderTimeStartTime);
		dest.writeString(OderTimeCount);
		dest.writeString(oStatus);
		dest.writeString(oTime);
		dest.writeString(DDPInfo);
		dest.writeString(CoachTel);
		dest.writeString(CoachName);
		dest.writeString(CoachSex);
		dest.writeString(CoachImage);
		dest.writeString(OTCJID);
		dest.writeString(CoachID);

	}

}
