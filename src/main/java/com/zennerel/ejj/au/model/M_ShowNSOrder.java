/*
 * Holds one booking between a student and a coach as plain string fields: booking date and time,
 * status and review flag, submission time, trip text, student contact details and coach identity.
 * It is not Parcelable and has no logic beyond getters and setters, so every value is stored
 * exactly as given, with no parsing or checks.
 */
package com.zennerel.ejj.au.model;

/**
 * 学员申请预约的教练信息对象类
 */
public class M_ShowNSOrder{
    /**
     * Booking date and time are separate strings; nothing here parses, validates or combines them.
     */
    private String BookDate;//预约日期
    private String BookTime;//预约时间
    /**
     * The status is compared as text, so "1" and 1 are different.
     */
    private String oStatus;//状态：0待接单，1待练车，2待评价，3已完成，4已取消，-1已拒绝
    /**
     * Nothing ties oEx1 to oStatus, so an order can hold status "3" with oEx1 "0" unless the
     * caller sets both fields.
     */
    private String oEx1;//是否已经评价，1已评价，0未评价
    private String oTime;//订单提交时间
    private String DDPInfo;//预约行程
    private String UserTel;//学员手机号
    private String UserCNname;//学员姓名
    private String UserSex;//学员性别
    private String UserID;//学员ID号
    private String UserImage;//学员头像
    private String OTCJID;
    private String OTCNote;//教练备注
    private String CoachID;//预约教练的ID号
    private String CoachName;//预约教练的姓名
    private String CoachTel;//预约教练的手机号

    public String getBookDate() {
        return BookDate;
    }

    public void setBookDate(String bookDate) {
        BookDate = bookDate;
    }

    public String getBookTime() {
        return BookTime;
    }

    public void setBookTime(String bookTime) {
        BookTime = bookTime;
    }

    /**
     * The accessor names keep the field's lowercase o, as in getoStatus and setoStatus, rather
     * than capitalising it.
     */
    public String getoStatus() {
        return oStatus;
    }

    public void setoStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public String getoEx1() {
        return oEx1;
    }

    public void setoEx1(String oEx1) {
        this.oEx1 = oEx1;
    }

    public String getoTime() {
        return oTime;
    }

    public void setoTime(String oTime) {
        this.oTime = oTime;
    }

    public String getDDPInfo() {
        return DDPInfo;
    }

    public void setDDPInfo(String dDPInfo) {
        DDPInfo = dDPInfo;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String userTel) {
        UserTel = userTel;
    }

    public String getUserCNname() {
        return UserCNname;
    }

    public void setUserCNname(String userCNname) {
        UserCNname = userCNname;
    }

    public String getUserSex() {
        return UserSex;
    }

    public void setUserSex(String userSex) {
        UserSex = userSex;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getOTCJID() {
        return OTCJID;
    }

    public void setOTCJID(String oTCJID) {
        OTCJID = oTCJID;
    }

    public String getOTCNote() {
        return OTCNote;
    }

    public void setOTCNote(String oTCNote) {
        OTCNote = oTCNote;
    }

    public String getCoachID() {
        return CoachID;
    }

    /**
     * The three coach setters assign through this because their parameters share the fields'
     * capitalised names and would otherwise shadow them.
     */
    public void setCoachID(String CoachID) {
        this.CoachID = CoachID;
    }

    public String getCoachTel() {
        return CoachTel;
    }

    public void setCoachTel(String CoachTel) {
        this.CoachTel = CoachTel;
    }

    public String getCoachName() {
        return CoachName;
    }

    public void setCoachName(String CoachName) {
        this.CoachName = CoachName;
    }
}
