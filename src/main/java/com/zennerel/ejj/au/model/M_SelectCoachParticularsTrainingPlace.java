/*
 * Holds one training-place option and carries it through an Android Parcel. The option has an id,
 * a site name and address, a school name, a fee, a note, start and end times, and info text. The
 * nine fields are written in declaration order, eight strings with PayFee as a double in fifth
 * place, and createFromParcel reads the same sequence back into a new instance. It is the element
 * type of the TrainingPlace list in M_SelectCoachParticulars, so its layout is embedded in that
 * class's parcel too.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsTrainingPlace implements Parcelable {

    private String SDPID;
    private String SiteName;
    private String SiteAddress;
    private String SchoolSCNName;
    /**
     * PayFee is a primitive double, so a place never given a fee holds 0.0 rather than null.
     */
    private double PayFee;
    private String SDPNote;
    private String SDPStartTime;
    private String SDPEndTime;
    /**
     * SDPInfo is written and read last; any new field must be added at the same position in both
     * writeToParcel and createFromParcel.
     */
    private String SDPInfo;

    public String getSDPID() {
        return SDPID;
    }

    public void setSDPID(String SDPID) {
        this.SDPID = SDPID;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

    public String getSiteAddress() {
        return SiteAddress;
    }

    public void setSiteAddress(String SiteAddress) {
        this.SiteAddress = SiteAddress;
    }

    public String getSchoolSCNName() {
        return SchoolSCNName;
    }

    public void setSchoolSCNName(String SchoolSCNName) {
        this.SchoolSCNName = SchoolSCNName;
    }

    public double getPayFee() {
        return PayFee;
    }

    public void setPayFee(double PayFee) {
        this.PayFee = PayFee;
    }

    public String getSDPNote() {
        return SDPNote;
    }

    public void setSDPNote(String SDPNote) {
        this.SDPNote = SDPNote;
    }

    public String getSDPStartTime() {
        return SDPStartTime;
    }

    public void setSDPStartTime(String SDPStartTime) {
        this.SDPStartTime = SDPStartTime;
    }

    public String getSDPEndTime() {
        return SDPEndTime;
    }

    public void setSDPEndTime(String SDPEndTime) {
        this.SDPEndTime = SDPEndTime;
    }

    public String getSDPInfo() {
        return SDPInfo;
    }

    public void setSDPInfo(String SDPInfo) {
        this.SDPInfo = SDPInfo;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are part of the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values without names, so this write order is the only thing that tells the
        // Creator which value belongs to which field.
        dest.writeString(this.SDPID);
        dest.writeString(this.SiteName);
        dest.writeString(this.SiteAddress);
        dest.writeString(this.SchoolSCNName);
        dest.writeDouble(this.PayFee);
        dest.writeString(this.SDPNote);
        dest.writeString(this.SDPStartTime);
        dest.writeString(this.SDPEndTime);
        dest.writeString(this.SDPInfo);

    }

    public static final Creator<M_SelectCoachParticularsTrainingPlace> CREATOR = new Creator<M_SelectCoachParticularsTrainingPlace>() {
        @Override
        public M_SelectCoachParticularsTrainingPlace createFromParcel(Parcel source) {
            M_SelectCoachParticularsTrainingPlace selectcoach = new M_SelectCoachParticularsTrainingPlace();
            selectcoach.SDPID = source.readString();
            selectcoach.SiteName = source.readString();
            selectcoach.SiteAddress = source.readString();
            selectcoach.SchoolSCNName = source.readString();
            // PayFee is the fifth value written, so it must be the fifth value read. A mismatch
            // here would make readDouble consume string data and scramble SDPNote and every field
            // after it.
            selectcoach.PayFee = source.readDouble();
            selectcoach.SDPNote = source.readString();
            selectcoach.SDPStartTime = source.readString();
            selectcoach.SDPEndTime = source.readString();
            selectcoach.SDPInfo = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsTrainingPlace[] newArray(int size) {
            // Only allocates the array; each slot stays null until Parcel fills it.
            return new M_SelectCoachParticularsTrainingPlace[size];
        }
    };

}
