/*
 * Holds one comment on a circle post as Strings, each with a plain getter and setter: its ID, the
 * commenter's ID and name, the comment text and time, and an addressee ID and name. M_Circle holds
 * these in its comments_array list.
 */
package com.zennerel.ejj.au.model;

public class M_Comments {

	private String circle_comments_id;
	private String comments_user_id;
	private String user_name;
	private String circle_comments;
	private String comments_time;
	/**
	 * comments_to_user and comments_to_username are set independently, and nothing here keeps them
	 * consistent; both stay null when never set.
	 */
	private String comments_to_user;
	private String comments_to_username;
	public String getCircle_comments() {
		return circle_comments;
	}
	public String getCircle_comments_id() {
		return circle_comments_id;
	}
	public String getComments_time() {
		return comments_time;
	}
	public String getComments_to_user() {
		return comments_to_user;
	}
	public String getComments_to_username() {
		return comments_to_username;
	}
	public String getComments_user_id() {
		return comments_user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setCircle_comments(String circle_comments) {
		this.circle_comments = circle_comments;
	}
	public void setCircle_comments_id(String circle_comments_id) {
		this.circle_comments_id = circle_comments_id;
	}
	public void setComments_time(String comments_time) {
		this.comments_time = comments_time;
	}
	public void setComments_to_user(String comments_to_user) {
		this.comments_to_user = comments_to_user;
	}
	public void setComments_to_username(String comments_to_username) {
		this.comments_to_username = comments_to_username;
	}
	public void setComments_user_id(String comments_user_id) {
		this.comments_user_id = comments_user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
}
