/*
 * Bundles six typed detail lists and one free-text string, and flattens them into an Android
 * Parcel so the whole set can be passed between components in one piece. writeToParcel emits the
 * six lists in a fixed order and then the string. CREATOR.createFromParcel reads them back in that
 * same order into fresh ArrayLists, so any change to one sequence must be made in the other at the
 * same position. Each list element is written through Parcel.writeList, so the element's own
 * Parcelable code runs nested inside this one.
 */
package com.zennerel.ejj.au.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class M_SelectCoachParticulars implements Parcelable {

    /**
     * A freshly constructed instance holds null in every list field until a setter or the Creator
     * fills it.
     */
    private List<M_SelectCoachParticularsTrainingType> TrainingType;
    private List<M_SelectCoachParticularsTrainingCar> TrainingCar;
    private List<M_SelectCoachParticularsTrainingPlace> TrainingPlace;
    private List<M_SelectCoachParticularsRedTicket> RedTicket;
    private List<M_SelectCoachParticularsInsuranceType> InsuranceType;
    private List<M_SelectCoachParticularsInsuranceTicket> InsuranceTicket;
    /**
     * SpecialExplanation is the only non-list field and is written after all six lists, so it is
     * always read last.
     */
    private String SpecialExplanation;

    public List<M_SelectCoachParticularsTrainingType> getTrainingType() {
        return TrainingType;
    }

    public void setTrainingType(List<M_SelectCoachParticularsTrainingType> trainingType) {
        TrainingType = trainingType;
    }

    public List<M_SelectCoachParticularsTrainingCar> getTrainingCar() {
        return TrainingCar;
    }

    public void setTrainingCar(List<M_SelectCoachParticularsTrainingCar> trainingCar) {
        TrainingCar = trainingCar;
    }

    public List<M_SelectCoachParticularsTrainingPlace> getTrainingPlace() {
        return TrainingPlace;
    }

    public void setTrainingPlace(List<M_SelectCoachParticularsTrainingPlace> trainingPlace) {
        TrainingPlace = trainingPlace;
    }

    public List<M_SelectCoachParticularsRedTicket> getRedTicket() {
        return RedTicket;
    }

    public void setRedTicket(List<M_SelectCoachParticularsRedTicket> redTicket) {
        RedTicket = redTicket;
    }

    public List<M_SelectCoachParticularsInsuranceType> getInsuranceType() {
        return InsuranceType;
    }

    public void setInsuranceType(List<M_SelectCoachParticularsInsuranceType> insuranceType) {
        InsuranceType = insuranceType;
    }

    public List<M_SelectCoachParticularsInsuranceTicket> getInsuranceTicket() {
        return InsuranceTicket;
    }

    public void setInsuranceTicket(List<M_SelectCoachParticularsInsuranceTicket> insuranceTicket) {
        InsuranceTicket = insuranceTicket;
    }

    public String getSpecialExplanation() {
        return SpecialExplanation;
    }

    public void setSpecialExplanation(String specialExplanation) {
        SpecialExplanation = specialExplanation;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeList writes a null list as a length of -1. Otherwise it writes the element
        // count followed by each element tagged with its class name, so every element must be a
        // type Parcel can write, such as a Parcelable.
        dest.writeList(this.TrainingType);
        dest.writeList(this.TrainingCar);
        dest.writeList(this.TrainingPlace);
        dest.writeList(this.RedTicket);
        dest.writeList(this.InsuranceType);
        dest.writeList(this.InsuranceTicket);
        dest.writeString(this.SpecialExplanation);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the class from a Parcel.
     */
    public static final Creator<M_SelectCoachParticulars> CREATOR = new Creator<M_SelectCoachParticulars>() {
        @Override
        public M_SelectCoachParticulars createFromParcel(Parcel source) {
            M_SelectCoachParticulars selectcoach = new M_SelectCoachParticulars();
            // Each list is created empty before reading because readList appends into an existing
            // list rather than returning one. A list that was null when written therefore comes
            // back empty, not null.
            selectcoach.TrainingType = new ArrayList<>();
            // The class loader of the anonymous Creator lets readList resolve the element class
            // names stored in the Parcel.
            source.readList(selectcoach.TrainingType, getClass().getClassLoader());
            selectcoach.TrainingCar = new ArrayList<>();
            source.readList(selectcoach.TrainingCar, getClass().getClassLoader());
            selectcoach.TrainingPlace = new ArrayList<>();
            source.readList(selectcoach.TrainingPlace, getClass().getClassLoader());
            selectcoach.RedTicket = new ArrayList<>();
            source.readList(selectcoach.RedTicket, getClass().getClassLoader());
            selectcoach.InsuranceType = new ArrayList<>();
            source.readList(selectcoach.InsuranceType, getClass().getClassLoader());
            selectcoach.InsuranceTicket = new ArrayList<>();
            source.readList(selectcoach.InsuranceTicket, getClass().getClassLoader());
            selectcoach.SpecialExplanation = source.readString();
            return selectcoach;
        }

        @Override
        public M_SelectCoachParticulars[] newArray(int size) {
            // Called when an array of this type is read from a Parcel; it only allocates the
            // slots, leaving each one null.
            return new M_SelectCoachParticulars[size];
        }
    };

}
