/*
 * Holds one ticket record and copies it to and from an Android Parcel. The record has an
 * identifier, a name, an amount, a rule, a validity date, a used marker and two time strings.
 * writeToParcel and CREATOR.createFromParcel walk the eight fields in the same order, seven
 * strings and one double, and the two sequences must stay aligned for a round trip to reproduce
 * the object. Instances in the InsuranceTicket list of M_SelectCoachParticulars are written and
 * read through this same code.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsInsuranceTicket implements Parcelable {

    private String RBID;
    private String RedName;
    private double RedMoney;
    private String RedRule;
    private String RedValidDate;
    /**
     * Used is held as a String here, whereas M_SelectCoachParticularsRedTicket keeps a field of
     * the same name as an int. Parcels of the two classes are therefore not interchangeable, even
     * though their other fields line up.
     */
    private String Used;
    private String CreateTime;
    private String UsedTime;


    public String getRBID() {
        return RBID;
    }

    public void setRBID(String RBID) {
        this.RBID = RBID;
    }

    public String getRedName() {
        return RedName;
    }

    public void setRedName(String RedName) {
        this.RedName = RedName;
    }

    public double getRedMoney() {
        return RedMoney;
    }

    public void setRedMoney(double RedMoney) {
        this.RedMoney = RedMoney;
    }

    public String getRedRule() {
        return RedRule;
    }

    public void setRedRule(String RedRule) {
        this.RedRule = RedRule;
    }

    public String getRedValidDate() {
        return RedValidDate;
    }

    public void setRedValidDate(String RedValidDate) {
        this.RedValidDate = RedValidDate;
    }

    public String getUsed() {
        return Used;
    }

    public void setUsed(String Used) {
        this.Used = Used;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    /**
     * The Creator calls this no-argument constructor before assigning each field straight from the
     * Parcel.
     */
    public M_SelectCoachParticularsInsuranceTicket(){

    }

    /**
     * Returns the same shared instance as the public CREATOR field.
     */
    public static Parcelable.Creator<M_SelectCoachParticularsInsuranceTicket> getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<M_SelectCoachParticularsInsuranceTicket> CREATOR = new Creator<M_SelectCoachParticularsInsuranceTicket>() {
        @Override
        public M_SelectCoachParticularsInsuranceTicket createFromParcel(Parcel source) {
            M_SelectCoachParticularsInsuranceTicket selectcoach = new M_SelectCoachParticularsInsuranceTicket();
            selectcoach.RBID = source.readString();
            selectcoach.RedName = source.readString();
            // RedMoney is the only double in this sequence. If its read and write positions ever
            // drifted apart, readDouble would consume string data and every later field would be
            // garbled.
            selectcoach.RedMoney = source.readDouble();
            selectcoach.RedRule = source.readString();
            selectcoach.RedValidDate = source.readString();
            selectcoach.Used = source.readString();
            selectcoach.CreateTime = source.readString();
            selectcoach.UsedTime = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsInsuranceTicket[] newArray(int size) {
            return new M_SelectCoachParticularsInsuranceTicket[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset string fields come
        // back as null. RedMoney, a primitive, comes back as 0.0 when it was never set.
        dest.writeString(this.RBID);
        dest.writeString(this.RedName);
        dest.writeDouble(this.RedMoney);
        dest.writeString(this.RedRule);
        dest.writeString(this.RedValidDate);
        dest.writeString(this.Used);
        dest.writeString(this.CreateTime);
        dest.writeString(this.UsedTime);
    }
}
