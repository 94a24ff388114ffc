/*
 * Carries one insurance entry and copies it to and from an Android Parcel. The entry has an id, a
 * type, a name, a fee, info text, start and end times, and the TicketOrNot string. The Creator
 * reads exactly the sequence writeToParcel writes: seven strings, with a double in fourth
 * position. TicketOrNot is declared apart from the other fields but is still written and read
 * last, so its place in the stream is fixed at the end.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsInsuranceType implements Parcelable {

    private String INSID;
    private String INSType;
    private String INSName;
    /**
     * PayFee is a primitive double, so an entry never given a fee carries 0.0, both before and
     * after a Parcel round trip.
     */
    private double PayFee;
    private String INSInfo;
    private String INSStartTime;
    private String INSEndTime;

    /**
     * TicketOrNot is a string rather than a boolean; whatever value it holds, including null, is
     * passed through the Parcel unchanged.
     */
    private String TicketOrNot;

    public String getTicketOrNot() {
        return TicketOrNot;
    }

    public void setTicketOrNot(String ticketOrNot) {
        TicketOrNot = ticketOrNot;
    }

    public String getINSID() {
        return INSID;
    }

    public void setINSID(String INSID) {
        this.INSID = INSID;
    }

    public String getINSType() {
        return INSType;
    }

    public void setINSType(String INSType) {
        this.INSType = INSType;
    }

    public String getINSName() {
        return INSName;
    }

    public void setINSName(String INSName) {
        this.INSName = INSName;
    }

    public double getPayFee() {
        return PayFee;
    }

    public void setPayFee(double PayFee) {
        this.PayFee = PayFee;
    }

    public String getINSInfo() {
        return INSInfo;
    }

    public void setINSInfo(String INSInfo) {
        this.INSInfo = INSInfo;
    }

    public String getINSStartTime() {
        return INSStartTime;
    }

    public void setINSStartTime(String INSStartTime) {
        this.INSStartTime = INSStartTime;
    }

    public String getINSEndTime() {
        return INSEndTime;
    }

    public void setINSEndTime(String INSEndTime) {
        this.INSEndTime = INSEndTime;
    }


    /**
     * The Creator relies on this no-argument constructor to build an empty instance before
     * assigning fields directly.
     */
    public M_SelectCoachParticularsInsuranceType(){

    }

    public static Parcelable.Creator<M_SelectCoachParticularsInsuranceType> getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<M_SelectCoachParticularsInsuranceType> CREATOR = new Creator<M_SelectCoachParticularsInsuranceType>() {
        @Override
        public M_SelectCoachParticularsInsuranceType createFromParcel(Parcel source) {
            M_SelectCoachParticularsInsuranceType selectcoach = new M_SelectCoachParticularsInsuranceType();
            selectcoach.INSID = source.readString();
            selectcoach.INSType = source.readString();
            selectcoach.INSName = source.readString();
            // Read as a double in the fourth slot because writeToParcel writes PayFee fourth.
            // Reading it as any other type would misplace every field after it.
            selectcoach.PayFee = source.readDouble();
            selectcoach.INSInfo = source.readString();
            selectcoach.INSStartTime = source.readString();
            selectcoach.INSEndTime = source.readString();
            selectcoach.TicketOrNot = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsInsuranceType[] newArray(int size) {
            // Only allocates the array; Parcel fills the slots itself.
            return new M_SelectCoachParticularsInsuranceType[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are part of the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout in the Parcel for this type. Moving or inserting a write
        // means changing createFromParcel to match at the same place.
        dest.writeString(this.INSID);
        dest.writeString(this.INSType);
        dest.writeString(this.INSName);
        dest.writeDouble(this.PayFee);
        dest.writeString(this.INSInfo);
        dest.writeString(this.INSStartTime);
        dest.writeString(this.INSEndTime);
        dest.writeString(this.TicketOrNot);
    }
}
