/*
 * Holds one training-type entry (an ID, school name, vehicle type, fee, and start and end dates)
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the six
 * fields in a fixed order, and CREATOR rebuilds a new instance by reading them back in that same
 * order, so the two sequences must always change together.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsTrainingType implements Parcelable{
	/** 预约ID */
	private String DDPID;
	/** 驾校名称 */
	private String SchoolSCNName;
	/** 车型 */
	private String DLTypeSName;
	/** 报名费 */
	private double PayFee;
	/** 培训 开始日期 */
	private String DDPStartTime;
	/** 培训 结束日期 */
	private String DDPEndTime;
	
	
 	public String getDDPEndTime() {
		return DDPEndTime;
	}
	public String getDDPID() {
		return DDPID;
	}
	public String getDDPStartTime() {
		return DDPStartTime;
	}
	public String getDLTypeSName() {
		return DLTypeSName;
	}
	public double getPayFee() {
		return PayFee;
	}
	public String getSchoolSCNName() {
		return SchoolSCNName;
	}
	public void setDDPEndTime(String dDPEndTime) {
		DDPEndTime = dDPEndTime;
	}
	public void setDDPID(String dDPID) {
		DDPID = dDPID;
	}
	public void setDDPStartTime(String dDPStartTime) {
		DDPStartTime = dDPStartTime;
	}
	public void setDLTypeSName(String dLTypeSName) {
		DLTypeSName = dLTypeSName;
	}
	public void setPayFee(double payFee) {
		PayFee = payFee;
	}
	public void setSchoolSCNName(String schoolSCNName) {
		SchoolSCNName = schoolSCNName;
	}
	/**
	 * Returns 0 because none of the six fields holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
		// The write order is DDPID, school, type, fee, start, end. createFromParcel reads in
		// exactly this sequence, so adding or moving a field on one side only would shift every
		// later read; for example, the double fee would be taken from string data.
		dest.writeString(DDPID);
		dest.writeString( SchoolSCNName);
        dest.writeString(DLTypeSName);
        dest.writeDouble(PayFee);
        dest.writeString(DDPStartTime);
        dest.writeString(DDPEndTime);
		
	}
		 public static final  Parcelable.Creator<M_SelectCoachParticularsTrainingType> CREATOR = new Creator<M_SelectCoachParticularsTrainingType>() {
			@Override
			public M_SelectCoachParticularsTrainingType createFromParcel(Parcel source) {
				
				// Uses the no-argument constructor and assigns the private fields directly, which
				// is allowed because the creator is nested inside the class.
				M_SelectCoachParticularsTrainingType selectcoach = new M_SelectCoachParticularsTrainingType();
				selectcoach.DDPID = source.readString();
				selectcoach.SchoolSCNName = source.readString();
				selectcoach.DLTypeSName = source.readString();
				selectcoach.PayFee = source.readDouble();
				selectcoach.DDPStartTime = source.readString();
				selectcoach.DDPEndTime = source.readString();
				return selectcoach;
			}
			
			// Lets the framework allocate a typed array when it unparcels arrays of this type;
			// every slot starts as null.
			public M_SelectCoachParticularsTrainingType[] newArray(int size) { 
				 
				return new M_SelectCoachParticularsTrainingType[size];
			}
		};
		 
		
		
	
	
}
