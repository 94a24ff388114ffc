/*
 * Holds one car-type option and serializes it to and from an Android Parcel. The option has its
 * own id, a name, info text, a fee, and four further ids. writeToParcel writes the eight values in
 * field order, seven strings with PayFee as a double in fourth place, and CREATOR.createFromParcel
 * reads them back in the identical order. It is the element type of the TrainingCar list in
 * M_SelectCoachParticulars.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsTrainingCar implements Parcelable {

    private String CarTypeID;
    private String CarTypeName;
    private String CarTypeInfo;
    /**
     * PayFee is the only non-string field; left unset, it is 0.0 and travels as 0.0.
     */
    private double PayFee;
    private String DrivingSchoolID;
    private String DLTypeID;
    private String SiteID;
    /**
     * CoachID is written and read last. A field added to the class must be written and read at the
     * same position on both sides.
     */
    private String CoachID;

    public String getCarTypeID() {
        return CarTypeID;
    }

    public void setCarTypeID(String CarTypeID) {
        this.CarTypeID = CarTypeID;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String CarTypeName) {
        this.CarTypeName = CarTypeName;
    }

    public String getCarTypeInfo() {
        return CarTypeInfo;
    }

    public void setCarTypeInfo(String CarTypeInfo) {
        this.CarTypeInfo = CarTypeInfo;
    }

    public double getPayFee() {
        return PayFee;
    }

    public void setPayFee(double PayFee) {
        this.PayFee = PayFee;
    }

    public String getDrivingSchoolID() {
        return DrivingSchoolID;
    }

    public void setDrivingSchoolID(String DrivingSchoolID) {
        this.DrivingSchoolID = DrivingSchoolID;
    }

    public String getDLTypeID() {
        return DLTypeID;
    }

    public void setDLTypeID(String DLTypeID) {
        this.DLTypeID = DLTypeID;
    }

    public String getSiteID() {
        return SiteID;
    }

    public void setSiteID(String SiteID) {
        this.SiteID = SiteID;
    }
    public String getCoachID() {
        return CoachID;
    }

    public void setCoachID(String coachID) {
        CoachID = coachID;
    }

    /**
     * Returns the shared CREATOR instance.
     */
    public static Creator<M_SelectCoachParticularsTrainingCar> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CarTypeID);
        dest.writeString(this.CarTypeName);
        dest.writeString(this.CarTypeInfo);
        dest.writeDouble(this.PayFee);
        dest.writeString(this.DrivingSchoolID);
        dest.writeString(this.DLTypeID);
        dest.writeString(this.SiteID);
        dest.writeString(this.CoachID);

    }

    public static final Creator<M_SelectCoachParticularsTrainingCar> CREATOR = new Creator<M_SelectCoachParticularsTrainingCar>() {
        @Override
        public M_SelectCoachParticularsTrainingCar createFromParcel(Parcel source) {
            M_SelectCoachParticularsTrainingCar selectcoach = new M_SelectCoachParticularsTrainingCar();
            selectcoach.CarTypeID = source.readString();
            selectcoach.CarTypeName = source.readString();
            selectcoach.CarTypeInfo = source.readString();
            // readDouble sits fourth because PayFee is the fourth write. Reading it as a string
            // instead would misalign DrivingSchoolID and every field after it.
            selectcoach.PayFee = source.readDouble();
            selectcoach.DrivingSchoolID = source.readString();
            selectcoach.DLTypeID = source.readString();
            selectcoach.SiteID = source.readString();
            selectcoach.CoachID = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsTrainingCar[] newArray(int size) {
            // Only allocates the array; Parcel fills each slot itself.
            return new M_SelectCoachParticularsTrainingCar[size];
        }
    };
}
