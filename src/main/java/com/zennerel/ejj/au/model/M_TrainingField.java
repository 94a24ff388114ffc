/*
 * A plain bean of four String properties, each with one getter and one setter. Setters store the
 * value as given, with no validation, trimming or conversion, and every field stays null until it
 * is set.
 */
package com.zennerel.ejj.au.model;

/**
 * 学车点：地图上的一个训练场地。坐标以文本保存，调用者自行解析。
 */
public class M_TrainingField {
	/**纬度*/
	private String Latitude;
	/**经度*/
	private String Longitude;
	/**场地名称*/
	private String SiteName;
	/**训练项目*/
	private String Projects;
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getSiteName() {
		return SiteName;
	}
	public String getProjects() {
		return Projects;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public void setSiteName(String siteName) {
		SiteName = siteName;
	}
	public void setProjects(String projects) {
		Projects = projects;
	}
}
