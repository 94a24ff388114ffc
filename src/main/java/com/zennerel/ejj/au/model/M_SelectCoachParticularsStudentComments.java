/*
 * Holds one comment record together with a list of point entries, and copies it through an Android
 * Parcel. The record has an id, a user name, a user image, comment text and an added time. The
 * five strings are written first and the Points list last, and createFromParcel reads them back in
 * that order into a new object. Each point entry is an
 * M_SelectCoachParticularsStudentCommentsPoints, written by its own writeToParcel nested inside
 * this one.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class M_SelectCoachParticularsStudentComments implements Parcelable {

    private String SCID;
    private String UserName;
    private String UserImage;
    private String SCCInfo;
    private String SCAddTime;

    /**
     * Points is null on a new object until it is set. After a Parcel round trip it is always a
     * non-null ArrayList, which is empty when null or nothing was written.
     */
    private List<M_SelectCoachParticularsStudentCommentsPoints> Points;

    public String getSCID() {
        return SCID;
    }

    public void setSCID(String SCID) {
        this.SCID = SCID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public String getSCCInfo() {
        return SCCInfo;
    }

    public void setSCCInfo(String SCCInfo) {
        this.SCCInfo = SCCInfo;
    }

    public String getSCAddTime() {
        return SCAddTime;
    }

    public void setSCAddTime(String SCAddTime) {
        this.SCAddTime = SCAddTime;
    }

    public List<M_SelectCoachParticularsStudentCommentsPoints> getPoints() {
        return Points;
    }

    public void setPoints(List<M_SelectCoachParticularsStudentCommentsPoints> Points) {
        this.Points = Points;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SCID);
        dest.writeString(this.UserName);
        dest.writeString(this.UserImage);
        dest.writeString(this.SCCInfo);
        dest.writeString(this.SCAddTime);
        // writeList tags each element with its class name, so the reader can rebuild the element
        // type without knowing it in advance.
        dest.writeList(this.Points);
    }

    public static final Creator<M_SelectCoachParticularsStudentComments> CREATOR = new Creator<M_SelectCoachParticularsStudentComments>() {
        @Override
        public M_SelectCoachParticularsStudentComments createFromParcel(Parcel source) {
            M_SelectCoachParticularsStudentComments selectcoach = new M_SelectCoachParticularsStudentComments();
            selectcoach.SCID = source.readString();
            selectcoach.UserName = source.readString();
            selectcoach.UserImage = source.readString();
            selectcoach.SCCInfo = source.readString();
            selectcoach.SCAddTime = source.readString();
            // readList appends into the list passed to it, so the list must exist before the call.
            selectcoach.Points = new ArrayList<>();
            // The anonymous Creator's class loader is used to find the point class named in the
            // Parcel.
            source.readList(selectcoach.Points, getClass().getClassLoader());
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsStudentComments[] newArray(int size) {
            return new M_SelectCoachParticularsStudentComments[size];
        }
    };

    /**
     * Returns the shared CREATOR field.
     */
    public static Creator<M_SelectCoachParticularsStudentComments> getCreator() {
        return CREATOR;
    }
}
