/*
 * Holds the base server address and the endpoint URLs the client calls. Every endpoint is built
 * once, when the class is first loaded, by appending a handler name to SERVER. Each handler URL
 * ends with "?" so callers only append the query string. ExamMedia ends with "/" so a media file
 * name can be appended.
 */
package com.zennerel.ejj.au.net;

public class Urls {

	/**
	 * Read once from the "ejj.server" system property, falling back to the built-in default. The
	 * endpoint fields below copy its value during class initialization, so reassigning SERVER
	 * later does not change them.
	 */
	public static String SERVER = System.getProperty("ejj.server", "http://203.0.113.10:8073/");

	public static String ExamMedia = SERVER + "ExamMedia/";
	//登录
	public static String Login = SERVER + "Login.ashx?";
	//获取token
	public static String GetToken = SERVER + "GetToken.ashx?";
	//获取活动列表
	public static String GetActivityList = SERVER + "GetActivityList.ashx?";
	//加入活动
	public static String JoinActivity = SERVER + "JoinActivity.ashx?";
	//获取好友列表
	public static String GetFriends = SERVER + "GetFriends.ashx?";
	//获取个人详细信息
	public static String GetUserinfo = SERVER + "GetUserinfo.ashx?";
	//获取分组联系人列表
	public static String GetGroupList = SERVER + "GetGroupList.ashx?";
	//创建分组
	public static String CreateGroup = SERVER + "CreateGroup.ashx?";
	//修改分组
	public static String UpdateGroup = SERVER + "UpdateGroup.ashx?";
	//删除分组
	public static String DeleteGroup = SERVER + "DeleteGroup.ashx?";
	//修改用户所在组（移动好友）
	public static String UpdateUserGroup = SERVER + "UpdateUserGroup.ashx?";
	//获取动态列表
	public static String GetCircleList = SERVER + "GetCircleList.ashx?";
	//创建动态
	public static String CreateCircle = SERVER + "CreateCircle.ashx?";
	//删除动态
	public static String DeleteCircle = SERVER + "DeleteCircle.ashx?";
	//点赞
	public static String PraiseCirce = SERVER + "PraiseCirce.ashx?";
	//添加评论
	public static String AddCirceComment = SERVER + "AddCirceComment.ashx?";
	//删除评论
	public static String DeleteCirceComment = SERVER + "DeleteCirceComment.ashx?";
	//上传用户头像
	public static String UploadUserPic = SERVER + "UploadUserPic.ashx?";
	public static String GetHuiCaiURL = SERVER + "GetHuiCaiURL.ashx?";
	//课程信息
	public static String GetCourse = SERVER + "GetCourse.ashx?";
	//获取公告信息
	public static String GetNotice = SERVER + "GetNotice.ashx?";
	//修改用户信息
	public static String UpdateUser = SERVER + "UpdateUser.ashx?";
	//修改用户密码
	public static String UpdatePassword = SERVER + "UpdatePassword.ashx?";
	//添加反馈信息
	public static String AddFeedback = SERVER + "AddFeedback.ashx?";
	//获取版本信息
	public static String GetVersion = SERVER + "GetVersion.ashx?";
	public static String QueryAllUser = SERVER + "QueryAllUser.ashx?";

	
}
