/*
 * Holds one ticket record and serializes it to and from an Android Parcel. The record has an
 * identifier, a name, an amount, a rule, a validity date, an integer used marker, and creation and
 * use times. writeToParcel writes the eight fields in declaration order and
 * CREATOR.createFromParcel reads them back in that same order, which is what keeps each value in
 * its own field. The RedTicket list of M_SelectCoachParticulars carries its elements through this
 * code.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsRedTicket implements Parcelable {

    private String RBID;
    private String RedName;
    private double RedMoney;
    private String RedRule;
    private String RedValidDate;
    /**
     * Used is an int here. A Parcel written by M_SelectCoachParticularsInsuranceTicket, where Used
     * is a String, cannot be read correctly by this Creator.
     */
    private int Used;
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

    public int getUsed() {
        return Used;
    }

    public void setUsed(int Used) {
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
     * The Creator requires this constructor: it builds an empty object and assigns fields directly
     * rather than through the setters.
     */
    public M_SelectCoachParticularsRedTicket(){

    }

    public static final Parcelable.Creator<M_SelectCoachParticularsRedTicket> CREATOR = new Creator<M_SelectCoachParticularsRedTicket>() {
        @Override
        public M_SelectCoachParticularsRedTicket createFromParcel(Parcel source) {
            M_SelectCoachParticularsRedTicket selectcoach = new M_SelectCoachParticularsRedTicket();
            selectcoach.RBID = source.readString();
            selectcoach.RedName = source.readString();
            selectcoach.RedMoney = source.readDouble();
            selectcoach.RedRule = source.readString();
            selectcoach.RedValidDate = source.readString();
            // readInt matches the writeInt of Used in sixth position. An int that was never set
            // travels as 0.
            selectcoach.Used = source.readInt();
            selectcoach.CreateTime = source.readString();
            selectcoach.UsedTime = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsRedTicket[] newArray(int size) {
            return new M_SelectCoachParticularsRedTicket[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.RBID);
        dest.writeString(this.RedName);
        dest.writeDouble(this.RedMoney);
        dest.writeString(this.RedRule);
        dest.writeString(this.RedValidDate);
        // Fixed-size values such as Used and RedMoney must keep their exact place, since Parcel
        // stores no field names and the reader only counts positions.
        dest.writeInt(this.Used);
        dest.writeString(this.CreateTime);
        dest.writeString(this.UsedTime);
    }
}
