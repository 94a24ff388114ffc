/*
 * Bundles the data behind a coach detail view and makes it Parcelable: a training-type string, one
 * nested coach-info object, and lists of training places and student comments. writeToParcel
 * writes the four parts in order, and CREATOR reads them back in the same order into a new
 * instance. Any new part must be added at the same position on both sides, or every later read
 * will misalign.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class M_ShowCoachParticulars implements Parcelable{
     private String TrainingType;
     private M_ShowCoachParticularsCoachInfo CoachInfo;
     private List<M_SelectCoachParticularsTrainingPlace> TrainingPlace;
     private List<M_SelectCoachParticularsStudentComments> StudentComments;
	public String getTrainingType() {
		return TrainingType;
	}
	public void setTrainingType(String trainingType) {
		TrainingType = trainingType;
	}
	public M_ShowCoachParticularsCoachInfo getCoachInfo() {
		return CoachInfo;
	}
	public void setCoachInfo(M_ShowCoachParticularsCoachInfo coachInfo) {
		CoachInfo = coachInfo;
	}
	public List<M_SelectCoachParticularsTrainingPlace> getTrainingPlace() {
		return TrainingPlace;
	}
	public void setTrainingPlace(List<M_SelectCoachParticularsTrainingPlace> trainingPlace) {
		TrainingPlace = trainingPlace;
	}
	
	public List<M_SelectCoachParticularsStudentComments> getStudentComments() {
		return StudentComments;
	}
	public void setStudentComments(
			List<M_SelectCoachParticularsStudentComments> studentComments) {
		StudentComments = studentComments;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
		dest.writeString(TrainingType);
		// writeParcelable records the object's class name before its contents, so readParcelable
		// can find that class's CREATOR; a null CoachInfo is written as a null marker and reads
		// back as null.
		dest.writeParcelable(CoachInfo,flags);
		// writeList stores each element through Parcel.writeValue, so every place and comment
		// element must be a type it supports, such as a Parcelable.
		dest.writeList(TrainingPlace);
		dest.writeList(StudentComments);
	}
	
	 public static final  Parcelable.Creator<M_ShowCoachParticulars> CREATOR = new Creator<M_ShowCoachParticulars>() {
		@Override
		public M_ShowCoachParticulars createFromParcel(Parcel source) {
			
			M_ShowCoachParticulars selectcoach = new M_ShowCoachParticulars();
			selectcoach.TrainingType = new String();
			selectcoach.TrainingType=source.readString();
			selectcoach.CoachInfo = new M_ShowCoachParticularsCoachInfo();
			// The class loader of the creator's anonymous class is used to resolve the class names
			// written by writeParcelable and writeList.
			selectcoach.CoachInfo=source.readParcelable(getClass().getClassLoader());
			// readList appends into the list it is given, so an empty ArrayList has to exist
			// first; a list written as null reads back here as an empty list.
			selectcoach.TrainingPlace = new ArrayList<M_SelectCoachParticularsTrainingPlace>();
			source.readList(selectcoach.TrainingPlace, getClass().getClassLoader());
			selectcoach.StudentComments = new ArrayList<M_SelectCoachParticularsStudentComments>();
			source.readList(selectcoach.StudentComments, getClass().getClassLoader());
			return selectcoach;
		}
		
		public M_ShowCoachParticulars[] newArray(int size) { 
			 
			return new M_ShowCoachParticulars[size];
		}
	};
 
}
