/*
 * Part of the stand-in server (see EjjServer): accounts, log in and out, profile updates and feedback,
 * and the app's own pages (MsgShow.aspx).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class Accounts {

	private static final String[] EDITABLE = { "LoginName", "LoginPwd", "UserCNname", "UserAge", "UserSex", "UserIDNum", "UserCp" };
	/** What the profile, password and feedback screens read as an ended login; the other endpoints answer EjjServer.EXPIRED. */
	private static final int LOGIN_AGAIN = 100;

	static void register(final EjjServer s) {
		s.add("yxc_Login.ashx", p -> {
			JSONObject user = s.find("users", "LoginName", p.get("LoginName"));
			if (user == null || !user.getString("LoginPwd").equals(p.get("LoginPwd"))) {
				return EjjServer.fail(1, "帐号或者密码错误");
			}
			// a second login keeps the running session: the main screen logs in again on every resume
			if (user.getString("Session") == null) {
				user.put("Session", UUID.randomUUID().toString());
			}
			user.put("dToken", p.get("dToken"));
			return EjjServer.ok("登录成功", user);
		});
		s.add("MUserReg.ashx", p -> {
			String name = p.get("LoginName");
			if (name == null || name.isEmpty() || p.get("LoginPwd") == null || p.get("LoginPwd").isEmpty()) {
				return EjjServer.fail(2, "手机号和密码不能为空");
			}
			if (s.find("users", "LoginName", name) != null) {
				return EjjServer.fail(2, "该手机号已注册");
			}
			JSONObject user = new JSONObject(true);
			user.put("UserID", s.nextId("users", "UserID"));
			user.put("LoginName", name);
			user.put("LoginPwd", p.get("LoginPwd"));
			user.put("UserCNname", name);
			user.put("UserSex", "-1");
			user.put("UserAge", "");
			user.put("UserProgress", "0");
			user.put("ProgressState", "0");
			user.put("Session", UUID.randomUUID().toString());
			s.list("users").add(user);
			return EjjServer.ok("注册成功", user);
		});
		// a forgotten password, after the phone was verified: set by the login name alone
		s.add("MUserUpdate.ashx", p -> {
			JSONObject user = s.find("users", "LoginName", p.get("LoginName"));
			if (user == null) {
				return EjjServer.fail(2, "该手机号未注册");
			}
			user.put("LoginPwd", p.get("LoginPwd"));
			user.remove("Session");
			return EjjServer.ok("密码修改成功", "");
		});
		s.add("yxc_UserUpdate.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(LOGIN_AGAIN, "登录已过期");
			}
			for (String field : EDITABLE) {
				if (p.containsKey(field)) {
					user.put(field, p.get(field));
				}
			}
			return EjjServer.ok("修改成功", user);
		});
		s.add("exituser.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(EjjServer.EXPIRED, "登录已过期");
			}
			user.remove("Session");
			return EjjServer.ok("已退出", "");
		});
		s.add("MFeedback.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(LOGIN_AGAIN, "登录已过期");
			}
			String content = p.get("FBContent");
			if (content == null || content.trim().isEmpty()) {
				return EjjServer.fail(2, "反馈内容不能为空");
			}
			JSONObject feedback = new JSONObject(true);
			feedback.put("UserID", user.getString("UserID"));
			feedback.put("FBContent", content);
			feedback.put("FBPlatform", p.get("FBPlatform"));
			s.list("feedback").add(feedback);
			return EjjServer.ok("提交成功，谢谢您的反馈", "");
		});
		// the pages of settings (功能介绍, 联系我们) and booking (预约须知), by id
		s.add("ejj_pushmessage/MsgShow.aspx", p -> EjjServer.page(s.find("pages", "id", p.get("id")), "title", "text"));
	}
}
