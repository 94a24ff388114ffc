/*
 * Holds a praising user's ID and name as two Strings, null until set, with plain getters and
 * setters.
 */
package com.zennerel.ejj.au.model;

public class M_Praise {
	private String praise_user_id;
	private String user_name;

	public String getPraise_user_id() {
		return praise_user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setPraise_user_id(String praise_user_id) {
		this.praise_user_id = praise_user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
