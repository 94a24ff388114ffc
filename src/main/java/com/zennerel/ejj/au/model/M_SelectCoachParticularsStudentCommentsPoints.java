/*
 * Holds a single named score, a type name plus a float point value, and round-trips it through an
 * Android Parcel as a string followed by a float. It is the element type of the Points list in
 * M_SelectCoachParticularsStudentComments, so its layout is embedded in that class's parcel.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

public class M_SelectCoachParticularsStudentCommentsPoints implements Parcelable {

    private String SCPTypeName;
    /**
     * SCPPoint is a float, so the Parcel write and read use writeFloat and readFloat. Switching
     * only one side to double would shift the stream.
     */
    private float SCPPoint;

    public String getSCPTypeName() {
        return SCPTypeName;
    }

    public void setSCPTypeName(String SCPTypeName) {
        this.SCPTypeName = SCPTypeName;
    }

    public float getSCPPoint() {
        return SCPPoint;
    }

    public void setSCPPoint(float SCPPoint) {
        this.SCPPoint = SCPPoint;
    }

    public static Creator<M_SelectCoachParticularsStudentCommentsPoints> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SCPTypeName);
        dest.writeFloat(this.SCPPoint);
    }

    public static final Creator<M_SelectCoachParticularsStudentCommentsPoints> CREATOR = new Creator<M_SelectCoachParticularsStudentCommentsPoints>() {
        @Override
        public M_SelectCoachParticularsStudentCommentsPoints createFromParcel(Parcel source) {
            // The class declares no constructor, so the implicit no-argument one builds the empty
            // instance here.
            M_SelectCoachParticularsStudentCommentsPoints selectcoach = new M_SelectCoachParticularsStudentCommentsPoints();
            selectcoach.SCPTypeName = source.readString();
            selectcoach.SCPPoint = source.readFloat();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticularsStudentCommentsPoints[] newArray(int size) {
            return new M_SelectCoachParticularsStudentCommentsPoints[size];
        }
    };


}
