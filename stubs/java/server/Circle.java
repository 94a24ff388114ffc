/*
 * Part of the stand-in server (see EjjServer): the friends circle (posts, praises, comments; the app
 * calls these through MddHelper with snake_case query parameters) and the carpool groups with the
 * options for launching one.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class Circle {

	static void register(final EjjServer s) {
		// the posts, newest first, as the viewer (user_id) sees them
		s.add("GetCircleList.ashx", p -> {
			String viewer = p.get("user_id");
			JSONArray posts = s.list("circles");
			JSONArray out = new JSONArray();
			for (int i = posts.size() - 1; i >= 0; i--) {
				out.add(post(s, posts.getJSONObject(i), viewer));
			}
			return EjjServer.ok("获取成功", out);
		});
		s.add("CreateCircle.ashx", p -> {
			String user = p.get("user_id");
			if (!known(s, user)) {
				return EjjServer.fail(2, "请先登录");
			}
			String content = p.getOrDefault("friends_circle_content", "");
			String image = p.getOrDefault("friends_circle_image", "");
			if (content.trim().isEmpty() && image.isEmpty()) {
				return EjjServer.fail(2, "内容不能为空");
			}
			JSONObject post = new JSONObject(true);
			post.put("circle_id", s.nextId("circles", "circle_id"));
			post.put("circle_user_id", user);
			post.put("circle_content", content);
			post.put("circle_image", image);
			post.put("circle_time", now());
			s.list("circles").add(post);
			return EjjServer.ok("发布成功", post.getString("circle_id"));
		});
		// a post goes with its praises and comments
		s.add("DeleteCircle.ashx", p -> {
			JSONObject post = s.find("circles", "circle_id", p.get("friends_circle_id"));
			if (post == null) {
				return EjjServer.fail(2, "该动态已删除");
			}
			s.list("circles").remove(post);
			s.list("circle_praises").removeAll(s.rows("circle_praises", "friends_circle_id", post.getString("circle_id")));
			s.list("circle_comments").removeAll(s.rows("circle_comments", "friends_circle_id", post.getString("circle_id")));
			return EjjServer.ok("已删除", "");
		});
		// state 1 praises the post, 0 takes the praise back
		s.add("PraiseCirce.ashx", p -> {
			String user = p.get("user_id");
			if (!known(s, user)) {
				return EjjServer.fail(2, "请先登录");
			}
			String id = p.get("friends_circle_id");
			if (s.find("circles", "circle_id", id) == null) {
				return EjjServer.fail(2, "该动态已删除");
			}
			JSONObject praise = praise(s, id, user);
			if ("1".equals(p.get("state"))) {
				if (praise == null) {
					praise = new JSONObject(true);
					praise.put("friends_circle_id", id);
					praise.put("praise_user_id", user);
					s.list("circle_praises").add(praise);
				}
				return EjjServer.ok("已赞", "");
			}
			if ("0".equals(p.get("state"))) {
				s.list("circle_praises").remove(praise);
				return EjjServer.ok("已取消赞", "");
			}
			return EjjServer.fail(2, "参数错误");
		});
		// to_user_id "0": a comment on the post; otherwise a reply to that user
		s.add("AddCirceComment.ashx", p -> {
			String user = p.get("user_id");
			if (!known(s, user)) {
				return EjjServer.fail(2, "请先登录");
			}
			String id = p.get("friends_circle_id");
			if (s.find("circles", "circle_id", id) == null) {
				return EjjServer.fail(2, "该动态已删除");
			}
			String text = p.getOrDefault("friends_circle_comments", "");
			if (text.trim().isEmpty()) {
				return EjjServer.fail(2, "评论内容不能为空");
			}
			String to = p.getOrDefault("to_user_id", "0");
			if (!"0".equals(to) && !known(s, to)) {
				return EjjServer.fail(2, "回复的用户不存在");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("circle_comments_id", s.nextId("circle_comments", "circle_comments_id"));
			comment.put("friends_circle_id", id);
			comment.put("comments_user_id", user);
			comment.put("circle_comments", text);
			comment.put("comments_time", now());
			comment.put("comments_to_user", to);
			s.list("circle_comments").add(comment);
			return EjjServer.ok("评论成功", comment.getString("circle_comments_id"));
		});
		s.add("DeleteCirceComment.ashx", p -> {
			JSONObject comment = s.find("circle_comments", "circle_comments_id", p.get("circle_comments_id"));
			if (comment == null) {
				return EjjServer.fail(2, "该评论已删除");
			}
			s.list("circle_comments").remove(comment);
			return EjjServer.ok("已删除", "");
		});

		// carpool groups, the nearest to (Lon, Lat) first; SelfOnly 1: only the user's own or joined
		// groups (-1, which the app sends, and 0: all). BookingType 0, the only value sent, is every type.
		s.add("ListJoinTraining.ashx", p -> {
			final double lon = number(p.get("Lon"));
			final double lat = number(p.get("Lat"));
			String user = p.get("UserID");
			List<JSONObject> groups = new ArrayList<JSONObject>();
			for (Object row : s.list("cliques")) {
				JSONObject group = (JSONObject) row;
				if (!"1".equals(p.get("SelfOnly")) || user != null && (user.equals(group.getString("UserID"))
						|| !EjjServer.rows(group.getJSONArray("OTCJ"), "UserID", user).isEmpty())) {
					groups.add(group);
				}
			}
			groups.sort(Comparator.comparingDouble(g -> EjjServer.km(lat, lon, g.getDoubleValue("SiteLat"), g.getDoubleValue("SiteLon"))));
			return EjjServer.ok("获取成功", new JSONArray(new ArrayList<Object>(groups)));
		});
		// what a group at a site can be launched with: packages (JPT), routes (DDP), items (DDT)
		s.add("ListJoinFee.ashx", p -> {
			if (s.find("users", "UserID", p.get("UserID")) == null) {
				return EjjServer.fail(2, "请先登录");
			}
			JSONObject fee = s.find("join_fees", "SiteID", p.get("SiteID"));
			if (fee == null) {
				return EjjServer.fail(2, "该场地暂未开通拼车");
			}
			JSONObject options = new JSONObject(true);
			options.put("JPT", fee.getJSONArray("JPT"));
			options.put("DDP", fee.getJSONArray("DDP"));
			options.put("DDT", fee.getJSONArray("DDT"));
			return EjjServer.ok("获取成功", options);
		});
	}

	/** A post with its author, praises and comments. The viewer's own comments carry an empty comments_user_id (the app offers to delete those and to reply to the others). */
	private static JSONObject post(EjjServer s, JSONObject post, String viewer) {
		String id = post.getString("circle_id");
		JSONObject row = new JSONObject(true);
		row.put("circle_id", id);
		row.put("circle_user_id", post.getString("circle_user_id"));
		row.put("circle_content", post.getString("circle_content"));
		row.put("circle_image", post.getString("circle_image"));
		row.put("circle_path", "");
		row.put("circle_time", post.getString("circle_time"));
		row.putAll(card(s, post.getString("circle_user_id")));
		row.put("is_favour", praise(s, id, viewer) == null ? 0 : 1);
		JSONArray praises = new JSONArray();
		for (JSONObject praise : s.rows("circle_praises", "friends_circle_id", id)) {
			JSONObject item = new JSONObject(true);
			item.put("praise_user_id", praise.getString("praise_user_id"));
			item.put("user_name", name(s, praise.getString("praise_user_id")));
			praises.add(item);
		}
		row.put("praise_array", praises);
		JSONArray comments = new JSONArray();
		for (JSONObject comment : s.rows("circle_comments", "friends_circle_id", id)) {
			String from = comment.getString("comments_user_id");
			String to = comment.getString("comments_to_user");
			JSONObject item = new JSONObject(true);
			item.put("circle_comments_id", comment.getString("circle_comments_id"));
			item.put("comments_user_id", from.equals(viewer) ? "" : from);
			item.put("user_name", name(s, from));
			item.put("circle_comments", comment.getString("circle_comments"));
			item.put("comments_time", comment.getString("comments_time"));
			item.put("comments_to_user", to);
			item.put("comments_to_username", "0".equals(to) ? "" : name(s, to));
			comments.add(item);
		}
		row.put("comments_array", comments);
		return row;
	}

	/** Whether the id is somebody: an account or a circle profile. */
	private static boolean known(EjjServer s, String id) {
		return s.find("users", "UserID", id) != null || s.find("circle_profiles", "user_id", id) != null;
	}

	/** The circle card of a user: the name and icon of the account (else of the profile), position and company from the profile. */
	private static JSONObject card(EjjServer s, String id) {
		JSONObject user = s.find("users", "UserID", id);
		JSONObject profile = s.find("circle_profiles", "user_id", id);
		if (profile == null) {
			profile = new JSONObject();
		}
		JSONObject card = new JSONObject(true);
		card.put("user_name", user != null ? user.getString("UserCNname") : profile.getString("user_name"));
		card.put("user_position", profile.getString("user_position"));
		card.put("user_company", profile.getString("user_company"));
		card.put("user_icon", user != null ? user.getString("UserImage") : profile.getString("user_icon"));
		return card;
	}

	private static String name(EjjServer s, String id) {
		return card(s, id).getString("user_name");
	}

	private static JSONObject praise(EjjServer s, String circle, String user) {
		for (JSONObject praise : s.rows("circle_praises", "friends_circle_id", circle)) {
			if (praise.getString("praise_user_id").equals(user)) {
				return praise;
			}
		}
		return null;
	}

	private static double number(String value) {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
