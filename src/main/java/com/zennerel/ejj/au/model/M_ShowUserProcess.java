/*
 * Holds one progress record for a course subject as six text fields: completion, description,
 * score, subject, time and an ID. It has only plain getters and setters.
 */
package com.zennerel.ejj.au.model;

public class M_ShowUserProcess {

	/**
	 * Completion is a string, so a value such as "80" must be parsed before any arithmetic, and
	 * null must be handled.
	 */
	private String CourseCompletPercent;
	private String CourseDesc;
	private String CourseScore;
	private String CourseSubject;
	private String CourseTime;
	private String upID;
	public String getCourseCompletPercent() {
		return CourseCompletPercent;
	}
	public String getCourseDesc() {
		return CourseDesc;
	}
	public String getCourseScore() {
		return CourseScore;
	}
	public String getCourseSubject() {
		return CourseSubject;
	}
	public String getCourseTime() {
		return CourseTime;
	}
	public String getUpID() {
		return upID;
	}
	public void setCourseCompletPercent(String courseCompletPercent) {
		CourseCompletPercent = courseCompletPercent;
	}
	public void setCourseDesc(String courseDesc) {
		CourseDesc = courseDesc;
	}
	public void setCourseScore(String courseScore) {
		CourseScore = courseScore;
	}
	public void setCourseSubject(String courseSubject) {
		CourseSubject = courseSubject;
	}
	public void setCourseTime(String courseTime) {
		CourseTime = courseTime;
	}
	public void setUpID(String upID) {
		this.upID = upID;
	}
    
	
}
