/*
 * Mutable holder for a completion time string, a finished flag and a status name, read and written
 * through plain getters and setters.
 */
package com.zennerel.ejj.au.model;

public class TwoStatusEntity {
	private String completeTime;
	/**
	 * Defaults to false, and isIsfinished returns false until setIsfinished(true) is called.
	 */
	private boolean isfinished;
	private String statusName;

	public String getCompleteTime() {
		return completeTime;
	}

	public String getStatusName() {
		return statusName;
	}

	public boolean isIsfinished() {
		return isfinished;
	}

	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime;
	}

	public void setIsfinished(boolean isfinished) {
		this.isfinished = isfinished;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

}
