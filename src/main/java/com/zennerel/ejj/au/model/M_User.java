/*
 * Collects request parameters for many user and social operations in one mutable object. A state
 * string names the operation, and the other string fields carry whatever inputs that operation
 * needs. Each field is a String that starts as null and is never validated, so which fields each
 * state requires is decided entirely by the code that fills the object. All fields except
 * user_icon are public, so they can be set either directly or through the getters and setters.
 */
package com.zennerel.ejj.au.model;

public class M_User {

	/**
	 * 状态 update_icon:修改头像 ,my_info:获取我的信息, exit_group:退出群, friends_circle: 获取朋友圈列表（图片）
	 * friends_circle_comments：朋友圈相关评论, friends_circle_add：新增朋友圈评论回复,
	 * friends_circle_del：删除朋友圈评论, modify_pwd：修改密码, get_icon：获取头像,
	 * bind_pwd：绑定手机, set_my_info：设置我的信息, group_user: 群道馆用户, find: 查找群聊朋友用户
	 */
	public String state;
	/** 设置我的信息非必填 */
	private String user_icon;
	/** 设置我的信息非必填 */
	public String user_id;
	/** 设置我的信息非必填 */
	public String user_email;
	/** 设置我的信息非必填 */
	public String user_sex;
	/** 设置我的信息非必填 */
	public String user_tel;
	public String activity_id;
	public String feedback_content;
	/** 朋友圈配置图片非必填 */
	public String friends_circle_content;
	/** 设置我的信息非必填 */
	public String user_company;
	/** 非必填 */
	public String friends_circle_image;
	/** 非必填 */
	public String user_position;
	/** 朋友圈评论非必填 */
	public String to_user_id;
	public String circle_comments_id;
	/** 非必填 */
	public String friends_circle_id;
	/** 不能重复 */
	public String group_id;
	public String config_title;
	public String search_text;
	/**
	 * new_pwd and user_pwd are separate fields, so one object can hold both values at once;
	 * nothing here compares or validates them.
	 */
	public String new_pwd;
	/** [{"User_id":"..."},{"User_id":"..."}] */
	public String group_user;
	public String user_pwd;
	/** 评论 */
	public String friends_circle_comments;
	/** 无状态时非必填 */
	public String group_name;
	public String vername;

	/**
	 * The accessors are in alphabetical order, not field order. Each getter returns the field
	 * exactly as stored, which is null if it was never set.
	 */
	public String getActivity_id() {
		return activity_id;
	}

	public String getCircle_comments_id() {
		return circle_comments_id;
	}

	public String getConfig_title() {
		return config_title;
	}

	public String getFeedback_content() {
		return feedback_content;
	}

	public String getFriends_circle_comments() {
		return friends_circle_comments;
	}

	public String getFriends_circle_content() {
		return friends_circle_content;
	}

	public String getFriends_circle_id() {
		return friends_circle_id;
	}

	public String getFriends_circle_image() {
		return friends_circle_image;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getGroup_user() {
		return group_user;
	}

	public String getNew_pwd() {
		return new_pwd;
	}

	public String getSearch_text() {
		return search_text;
	}

	/** update_icon:修改头像 ,my_info:获取我的信息, exit_group:退出群,
	 *  friends_circle: 获取朋友圈列表（图片）
	 * friends_circle_comments:朋友圈相关评论, friends_circle_add：新增朋友圈评论回复,
	 * friends_circle_del：删除朋友圈评论, modify_pwd：修改密码, get_icon：获取头像,
	 * bind_pwd：绑定手机, set_my_info：设置我的信息, group_user: 群道馆用户, find: 查找群聊朋友用户
	 */
	public String getState() {
		// Returns the raw text, so callers must match it with equals against names such as
		// modify_pwd; a null state matches none of them.
		return state;
	}

	public String getTo_user_id() {
		return to_user_id;
	}

	public String getUser_company() {
		return user_company;
	}

	public String getUser_email() {
		return user_email;
	}

	/**
	 * user_icon is the only private field, so this getter and setUser_icon are the only way other
	 * classes can reach it; every other field can also be read or written directly.
	 */
	public String getUser_icon() {
		return user_icon;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_position() {
		return user_position;
	}

	public String getUser_pwd() {
		return user_pwd;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public String getUser_tel() {
		return user_tel;
	}

	public String getVername() {
		return vername;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setCircle_comments_id(String circle_comments_id) {
		this.circle_comments_id = circle_comments_id;
	}

	public void setConfig_title(String config_title) {
		this.config_title = config_title;
	}

	public void setFeedback_content(String feedback_content) {
		this.feedback_content = feedback_content;
	}

	public void setFriends_circle_comments(String friends_circle_comments) {
		this.friends_circle_comments = friends_circle_comments;
	}

	public void setFriends_circle_content(String friends_circle_content) {
		this.friends_circle_content = friends_circle_content;
	}

	public void setFriends_circle_id(String friends_circle_id) {
		this.friends_circle_id = friends_circle_id;
	}

	public void setFriends_circle_image(String friends_circle_image) {
		this.friends_circle_image = friends_circle_image;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	/**
	 * Stores the text as given. The JSON array of User_id objects shown in the field comment is
	 * neither built nor checked here, so callers must serialize it themselves.
	 */
	public void setGroup_user(String group_user) {
		this.group_user = group_user;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}

	public void setSearch_text(String search_text) {
		this.search_text = search_text;
	}

	/**
	 * Accepts any string, and nothing here limits it to the listed state names. Changing only
	 * state on a reused object leaves every other field holding its earlier value.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}

	public void setUser_company(String user_company) {
		this.user_company = user_company;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_position(String user_position) {
		this.user_position = user_position;
	}

	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

	public void setVername(String vername) {
		this.vername = vername;
	}
}
