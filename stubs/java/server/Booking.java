/*
 * Part of the stand-in server (see EjjServer): training places, bookable practice slots, the bookings
 * (orders) with their cancelling and rating, and the user's licence progress.
 * An order's oStatus: 0 待接单, 1 待练车, 2 待评价, 3 完成, 4 已取消, -1 已拒绝. A user with an order in
 * 0, 1 or 2 books nothing new (ListNSOrderSb answers Code 2, "already booked"). Slots are the seeded
 * practice periods on each of the next BOOK_DAYS days, while seats are left; a BookTime is "date period".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Booking {

	private static final int BOOK_DAYS = 3;
	/** ListTrainingPlace answers the places within this distance of the caller. */
	private static final double NEAR_KM = 30;
	private static final List<String> OPEN = Arrays.asList("0", "1");
	private static final List<String> HELD = Arrays.asList("0", "1", "2");
	private static final String[] ORDER_FIELDS = { "BookDate", "BookTime", "oStatus", "OTCJID", "oTime", "oEx1",
			"DDPInfo", "OTCNote" };
	private static final String[] USER_FIELDS = { "UserID", "UserSex", "UserImage", "UserCNname" };

	static void register(final EjjServer s) {
		s.add("yxc_ListTrainingPlace.ashx", p -> EjjServer.ok("", s.list("trainingplaces")));
		s.add("ListTrainingPlace.ashx", p -> {
			double lat, lng;
			try {
				lat = Double.parseDouble(p.get("lat"));
				lng = Double.parseDouble(p.get("lon"));
			} catch (RuntimeException e) {
				return EjjServer.fail(2, "定位信息无效");
			}
			JSONArray near = new JSONArray();
			for (Object o : s.list("trainingplaces")) {
				JSONObject place = (JSONObject) o;
				if (EjjServer.km(lat, lng, place.getDoubleValue("Latitude"), place.getDoubleValue("Longitude")) <= NEAR_KM) {
					near.add(place);
				}
			}
			near.sort(Comparator.comparingDouble(
					o -> EjjServer.km(lat, lng, ((JSONObject) o).getDoubleValue("Latitude"), ((JSONObject) o).getDoubleValue("Longitude"))));
			return EjjServer.ok("", near);
		});
		s.add("ListNSOrderSb.ashx", p -> {
			JSONObject held = held(s, p.get("UserID"));
			if (held != null) {
				return EjjServer.fail(2, "2".equals(held.getString("oStatus")) ? "您有待评价的练车，请先评价" : "您已预约练车，请按时到场");
			}
			return EjjServer.ok("", slots(s));
		});
		s.add("NSSignUp.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(EjjServer.EXPIRED, "登录已过期");
			}
			if (held(s, user.getString("UserID")) != null) {
				return EjjServer.fail(2, "您已有预约，不能重复预约");
			}
			for (Object o : slots(s)) {
				JSONObject slot = (JSONObject) o;
				if (slot.getString("BookDate").equals(p.get("BookDate")) && slot.getString("BookTime").equals(p.get("BookTime"))) {
					JSONObject order = new JSONObject(true);
					order.put("OTCJID", s.nextId("nsorders", "OTCJID"));
					order.put("UserID", user.getString("UserID"));
					order.put("BookDate", slot.getString("BookDate"));
					order.put("BookTime", slot.getString("BookTime"));
					order.put("DDPInfo", slot.getString("DDPInfo"));
					order.put("oStatus", "0");
					order.put("oTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					order.put("oEx1", "0");
					order.put("OTCNote", "");
					s.list("nsorders").add(order);
					return EjjServer.ok("预约成功", bookInfo(s, order));
				}
			}
			return EjjServer.fail(2, "该时段不可预约，请重新选择");
		});
		// TypeID 9: all of the user's orders; another value: those in that status. Newest practice time first.
		s.add("ListNSOrder.ashx", p -> {
			Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
			for (JSONObject order : ordersOf(s, p.get("UserID"))) {
				if (!"9".equals(p.get("TypeID")) && !order.getString("oStatus").equals(p.get("TypeID"))) {
					continue;
				}
				String time = order.getString("BookTime");
				JSONObject group = groups.get(time);
				if (group == null) {
					group = new JSONObject(true);
					group.put("BookDate", order.getString("BookDate"));
					group.put("BookTime", time);
					group.put("bookinfo", new JSONArray());
					groups.put(time, group);
				}
				group.getJSONArray("bookinfo").add(bookInfo(s, order));
				group.put("BookCount", String.valueOf(group.getJSONArray("bookinfo").size()));
			}
			return groups.isEmpty() ? EjjServer.fail(2, "暂无订单") : EjjServer.ok("", new JSONArray(new ArrayList<Object>(groups.values())));
		});
		s.add("ShowNSOrder.ashx", p -> {
			JSONObject order = s.find("nsorders", "OTCJID", p.get("OrderID"));
			return order == null ? EjjServer.fail(2, "订单不存在") : EjjServer.ok("", bookInfo(s, order));
		});
		// the rating items, with the points given if the order is rated
		s.add("GetOPNSOrderUser.ashx", p -> {
			JSONObject order = s.find("nsorders", "OTCJID", p.get("OrderId"));
			if (order == null) {
				return EjjServer.fail(2, "订单不存在");
			}
			JSONObject marks = order.getJSONObject("Marks");
			JSONArray items = new JSONArray();
			for (Object o : s.list("ratingitems")) {
				JSONObject item = (JSONObject) ((JSONObject) o).clone();
				item.put("Point", marks == null ? "0" : marks.getString(item.getString("SCPTypeID")));
				items.add(item);
			}
			return EjjServer.ok("", items);
		});
		// OPType 0 cancels an order not yet practised, 1 rates one waiting for its rating
		s.add("OPNSOrderUser.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(EjjServer.EXPIRED, "登录已过期");
			}
			JSONObject order = s.find("nsorders", "OTCJID", p.get("OrderId"));
			if (order == null || !order.getString("UserID").equals(user.getString("UserID"))) {
				return EjjServer.fail(2, "订单不存在");
			}
			String status = order.getString("oStatus");
			if ("0".equals(p.get("OPType"))) {
				if (!OPEN.contains(status)) {
					return EjjServer.fail(2, "该订单不能取消");
				}
				order.put("oStatus", "4");
				return EjjServer.ok("订单已取消", bookInfo(s, order));
			}
			if (!"1".equals(p.get("OPType"))) {
				return EjjServer.fail(2, "未知操作");
			}
			if (!"2".equals(status)) {
				return EjjServer.fail(2, "该订单不能评价");
			}
			// "项目编号,分数" separated by ";" (or "#")
			JSONObject marks = new JSONObject(true);
			for (String mark : (p.get("MarkInfo") == null ? "" : p.get("MarkInfo")).split("[;#]")) {
				String[] pair = mark.split(",");
				if (pair.length == 2 && s.find("ratingitems", "SCPTypeID", pair[0]) != null) {
					try {
						if (Float.parseFloat(pair[1]) >= 1) {
							marks.put(pair[0], pair[1]);
						}
					} catch (NumberFormatException e) {
						// not a score: the item counts as not rated
					}
				}
			}
			if (marks.size() < s.list("ratingitems").size()) {
				return EjjServer.fail(2, "请为每一项打分");
			}
			order.put("Marks", marks);
			order.put("OPInfo", p.get("OPInfo"));
			order.put("Is_anonymous", "1".equals(p.get("Is_anonymous")) ? "1" : "0");
			order.put("oStatus", "3");
			order.put("oEx1", "1");
			return EjjServer.ok("评价成功", bookInfo(s, order));
		});
		// the licence steps: CourseScore "0" books the current step, another score completes it
		s.add("yxc_upUserProcess.ashx", p -> {
			JSONObject user = s.session(p);
			if (user == null) {
				return EjjServer.fail(EjjServer.EXPIRED, "登录已过期");
			}
			if (!user.getString("UserProgress").equals(p.get("upid"))) {
				return EjjServer.fail(2, "进度已变化，请重新登录后再试");
			}
			boolean booked = "1".equals(user.getString("ProgressState"));
			if ("0".equals(p.get("CourseScore"))) {
				if (booked) {
					return EjjServer.fail(2, "该科目已预约");
				}
				user.put("ProgressState", "1");
			} else {
				if (!booked) {
					return EjjServer.fail(2, "请先预约该科目");
				}
				user.put("UserProgress", String.valueOf(user.getIntValue("UserProgress") + 1));
				user.put("ProgressState", "0");
			}
			JSONObject progress = new JSONObject(true);
			progress.put("UserProgress", user.getString("UserProgress"));
			progress.put("ProgressState", user.getString("ProgressState"));
			return EjjServer.ok("修改成功", progress);
		});
	}

	/** The user's order that keeps a new booking back (not practised, or not rated), or null. */
	private static JSONObject held(EjjServer s, String userId) {
		for (JSONObject order : ordersOf(s, userId)) {
			if (HELD.contains(order.getString("oStatus"))) {
				return order;
			}
		}
		return null;
	}

	/** The user's orders, newest practice time first. */
	private static List<JSONObject> ordersOf(EjjServer s, String userId) {
		return s.rows("nsorders", "UserID", userId).stream()
				.sorted(Comparator.comparing((JSONObject o) -> o.getString("BookTime"))
						.thenComparing(o -> o.getIntValue("OTCJID")).reversed())
				.toList();
	}

	/** The slots open now: each seeded practice period on the next days, while it has seats left. */
	private static JSONArray slots(EjjServer s) {
		JSONArray open = new JSONArray();
		for (int day = 1; day <= BOOK_DAYS; day++) {
			LocalDate date = LocalDate.now().plusDays(day);
			for (Object o : s.list("bookslots")) {
				JSONObject period = (JSONObject) o;
				String bookTime = date + " " + period.getString("Period");
				long taken = s.rows("nsorders", "BookTime", bookTime).stream()
						.filter(x -> OPEN.contains(x.getString("oStatus"))).count();
				if (taken < period.getIntValue("Seats")) {
					JSONObject slot = new JSONObject(true);
					slot.put("BookDate", date.toString());
					slot.put("BookTime", bookTime);
					slot.put("BookName", date.format(DateTimeFormatter.ofPattern("M月d日 E", Locale.CHINA)) + " "
							+ period.getString("Period"));
					slot.put("DDPInfo", period.getString("DDPInfo"));
					open.add(slot);
				}
			}
		}
		return open;
	}

	/** An order as the app reads it (BookInfo / M_ShowNSOrder): the order and its user's name, sex, photo and phone. */
	private static JSONObject bookInfo(EjjServer s, JSONObject order) {
		JSONObject info = new JSONObject(true);
		JSONObject user = s.find("users", "UserID", order.getString("UserID"));
		for (String field : USER_FIELDS) {
			info.put(field, user.getString(field));
		}
		info.put("UserTel", user.getString("LoginName"));
		for (String field : ORDER_FIELDS) {
			info.put(field, order.getString(field));
		}
		return info;
	}
}
