/*
 * Holds one circle post: its text, image, path, time and author details as Strings, an int
 * is_favour, and lists of M_Comments and M_Praise entries. Every field is private and reached
 * through a plain getter and setter that assign or return it without checks or copies.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class M_Circle {
	private String circle_id;
	private String circle_content;
	private String circle_image;
	private String user_name;
	private String user_company;
	private String user_position;
	private String user_icon;
	private String circle_user_id;
	private String circle_time;
	private String circle_path;
	/**
	 * Being a primitive int, is_favour reads 0 when never set, so an unset value cannot be told
	 * apart from an explicit 0.
	 */
	private int is_favour;
	/**
	 * Both lists are null until their setters run, and the setters keep the passed list itself
	 * rather than a copy, so later changes to it show through the getters.
	 */
	private List<M_Comments> comments_array;
	private List<M_Praise> praise_array;
	public String getCircle_content() {
		return circle_content;
	}
	public String getCircle_id() {
		return circle_id;
	}
	public String getCircle_image() {
		return circle_image;
	}
	public String getCircle_path() {
		return circle_path;
	}
	public String getCircle_time() {
		return circle_time;
	}
	public String getCircle_user_id() {
		return circle_user_id;
	}
	public List<M_Comments> getComments_array() {
		return comments_array;
	}
	public int getIs_favour() {
		return is_favour;
	}
	public List<M_Praise> getPraise_array() {
		return praise_array;
	}
	public String getUser_company() {
		return user_company;
	}
	
	public String getUser_icon() {
		return user_icon;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_position() {
		return user_position;
	}
	
	public void setCircle_content(String circle_content) {
		this.circle_content = circle_content;
	}
	public void setCircle_id(String circle_id) {
		this.circle_id = circle_id;
	}
	public void setCircle_image(String circle_image) {
		this.circle_image = circle_image;
	}
	public void setCircle_path(String circle_path) {
		this.circle_path = circle_path;
	}
	public void setCircle_time(String circle_time) {
		this.circle_time = circle_time;
	}
	public void setCircle_user_id(String circle_user_id) {
		this.circle_user_id = circle_user_id;
	}
	public void setComments_array(List<M_Comments> comments_array) {
		this.comments_array = comments_array;
	}
	public void setIs_favour(int is_favour) {
		this.is_favour = is_favour;
	}
	public void setPraise_array(List<M_Praise> praise_array) {
		this.praise_array = praise_array;
	}
	public void setUser_company(String user_company) {
		this.user_company = user_company;
	}
	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_position(String user_position) {
		this.user_position = user_position;
	}
	
}
