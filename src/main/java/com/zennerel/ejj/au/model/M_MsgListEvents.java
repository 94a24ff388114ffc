/*
 * Holds a single message's fields as set by the caller, with a matching getter and setter for each
 * and no logic between them.
 */
package com.zennerel.ejj.au.model;

/**
 * One message entry. Every field, IDs, add time and delete flag included, is a String that
 * defaults to null. Apart from MsgID, the fields are declared after their accessors.
 */
public class M_MsgListEvents {

	private String MsgID;
	public String getMsgID() {
		return MsgID;
	}

	public void setMsgID(String msgID) {
		MsgID = msgID;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public String getMsgTitle() {
		return MsgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		MsgTitle = msgTitle;
	}

	public String getReceiverID() {
		return ReceiverID;
	}

	public void setReceiverID(String receiverID) {
		ReceiverID = receiverID;
	}

	public String getMsgAddTime() {
		return MsgAddTime;
	}

	public void setMsgAddTime(String msgAddTime) {
		MsgAddTime = msgAddTime;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public String getMsgNote() {
		return MsgNote;
	}

	public void setMsgNote(String msgNote) {
		MsgNote = msgNote;
	}

	public String getMsgImg() {
		return MsgImg;
	}

	public void setMsgImg(String msgImg) {
		MsgImg = msgImg;
	}

	/**
	 * task_id is assigned through this because its parameter has exactly the field's name; the
	 * other setters' parameters differ from their fields by case alone, so a bare assignment is
	 * enough.
	 */
	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	/**
	 * DelFlag is a String rather than a boolean, so whatever marker value the caller sets is
	 * returned unchanged and no meaning is applied to it here.
	 */
	public String getDelFlag() {
		return DelFlag;
	}

	public void setDelFlag(String delFlag) {
		DelFlag = delFlag;
	}

	private String MsgType;
	private String MsgTitle;
	private String ReceiverID;
	private String MsgAddTime;
	private String MsgContent;
	private String MsgNote;
	private String MsgImg;
	private String task_id;
	private String DelFlag;
	
}
