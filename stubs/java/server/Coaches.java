/*
 * Part of the stand-in server (see EjjServer): coaches, their student comments and the sign-up fees
 * (licence types, cars, places, insurance and the user's red packets).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Coaches {

	private static final String[] TYPES = { "A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4", "M" };
	private static final int PAGE = 10;

	static void register(final EjjServer s) {
		// CoachType: a licence class, "0" any; CoachSex: "0" female, "1" male, "-1" any;
		// OrderFild 1 price, 2 driving years; OrderType 1 high to low, 0 low to high
		s.add("ListCoach.ashx", p -> {
			String type = p.get("CoachType");
			String sex = p.get("CoachSex");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Object row : s.list("coaches")) {
				JSONObject coach = (JSONObject) row;
				if ((type == null || type.equals("0") || "1".equals(coach.getString("CoachType" + type)))
						&& (sex == null || sex.equals("-1") || sex.equals(coach.getString("CoachSex")))) {
					found.add(scored(s, coach));
				}
			}
			String field = "2".equals(p.get("OrderFild")) ? "CoachTeachSpan" : "CoachCash";
			Comparator<JSONObject> order = Comparator.comparingDouble(c -> c.getDoubleValue(field));
			found.sort("0".equals(p.get("OrderType")) ? order : order.reversed());
			int page = Math.max(1, number(p.get("nowPage")));
			int from = Math.min(found.size(), (page - 1) * PAGE);
			return EjjServer.ok("获取成功", new JSONArray(new ArrayList<Object>(found.subList(from,
					Math.min(found.size(), from + PAGE)))));
		});
		// by CoachID, or the coach of the user UserID
		s.add("ShowCoach.ashx", p -> {
			String id = p.get("CoachID");
			if (id == null) {
				JSONObject user = s.find("users", "UserID", p.get("UserID"));
				if (user == null) {
					return EjjServer.fail(2, "用户不存在");
				}
				id = user.getString("CoachTwoID");
			}
			JSONObject coach = s.find("coaches", "CoachID", id);
			return coach == null ? EjjServer.fail(2, "还没有教练") : EjjServer.ok("获取成功", particulars(s, coach));
		});
		s.add("yxc_ShowCoach.ashx", p -> {
			if (s.session(p) == null) {
				return EjjServer.fail(EjjServer.EXPIRED, "登录已过期");
			}
			JSONObject coach = s.find("coaches", "CoachID", p.get("CoachID"));
			return coach == null ? EjjServer.fail(2, "还没有教练") : EjjServer.ok("获取成功", particulars(s, coach));
		});
		// what signing up with a coach can include: the licence types the coach teaches at the school's
		// price, the coach's cars, the school's places, insurance, and the user's unused red packets
		s.add("ListSignupFee.ashx", p -> {
			JSONObject coach = s.find("coaches", "CoachID", p.get("CoachID"));
			if (coach == null) {
				return EjjServer.fail(2, "教练不存在");
			}
			JSONObject school = s.find("coachSchools", "DrivingSchoolID", coach.getString("DrivingSchoolID"));
			JSONArray types = new JSONArray();
			for (JSONObject type : s.rows("signupTypes", "DrivingSchoolID", coach.getString("DrivingSchoolID"))) {
				if ("1".equals(coach.getString("CoachType" + type.getString("DLTypeSName")))) {
					types.add(schooled(type, school));
				}
			}
			JSONArray tickets = new JSONArray();
			for (JSONObject ticket : s.rows("redTickets", "UserID", p.get("UserID"))) {
				if (ticket.getIntValue("Used") == 0) {
					tickets.add(ticket);
				}
			}
			JSONObject fees = new JSONObject(true);
			fees.put("TrainingType", types);
			fees.put("TrainingCar", s.rows("signupCars", "CoachID", coach.getString("CoachID")));
			fees.put("TrainingPlace", places(s, coach, school));
			fees.put("RedTicket", tickets);
			fees.put("InsuranceType", s.list("insurances"));
			fees.put("InsuranceTicket", new JSONArray());
			fees.put("SpecialExplanation", school == null ? "" : school.getString("SpecialExplanation"));
			return EjjServer.ok("获取成功", fees);
		});
	}

	/** The coach with the count and the mean of the points of the students' comments. */
	private static JSONObject scored(EjjServer s, JSONObject coach) {
		List<JSONObject> comments = s.rows("coachComments", "CoachID", coach.getString("CoachID"));
		double sum = 0;
		int points = 0;
		for (JSONObject comment : comments) {
			for (Object point : comment.getJSONArray("Points")) {
				sum += ((JSONObject) point).getDoubleValue("SCPPoint");
				points++;
			}
		}
		JSONObject row = (JSONObject) coach.clone();
		row.put("BeDiscussCounter", String.valueOf(comments.size()));
		row.put("BeScore", points == 0 ? 0 : Math.round(sum / points * 10) / 10.0);
		return row;
	}

	/** The coach's page: licence classes, profile, the school's places and the comments. */
	private static JSONObject particulars(EjjServer s, JSONObject coach) {
		JSONObject row = scored(s, coach);
		StringBuilder types = new StringBuilder();
		for (String type : TYPES) {
			if ("1".equals(row.getString("CoachType" + type))) {
				types.append(types.length() == 0 ? "" : "、").append(type);
			}
		}
		JSONObject info = new JSONObject(true);
		info.put("CoachID", row.getString("CoachID"));
		info.put("LoginName", row.getString("LoginName"));
		info.put("CoachName", row.getString("CoachName"));
		info.put("CoachImage", row.getString("CoachImage"));
		info.put("CoachSubjects", row.getString("CoachSubjects"));
		info.put("TeachAge", row.getString("CoachTeachSpan"));
		info.put("TeachType", types.toString());
		info.put("UserSex", row.getString("CoachSex"));
		info.put("UserAge", row.getString("CoachAge"));
		info.put("Tips", row.getString("Tips"));
		info.put("BeScore", row.getString("BeScore"));
		info.put("BeDiscussCounter", row.getString("BeDiscussCounter"));
		JSONObject answer = new JSONObject(true);
		answer.put("TrainingType", types.toString());
		answer.put("CoachInfo", info);
		answer.put("TrainingPlace", places(s, coach, s.find("coachSchools", "DrivingSchoolID",
				coach.getString("DrivingSchoolID"))));
		answer.put("StudentComments", s.rows("coachComments", "CoachID", coach.getString("CoachID")));
		return answer;
	}

	private static JSONArray places(EjjServer s, JSONObject coach, JSONObject school) {
		JSONArray places = new JSONArray();
		for (JSONObject place : s.rows("signupPlaces", "DrivingSchoolID", coach.getString("DrivingSchoolID"))) {
			places.add(schooled(place, school));
		}
		return places;
	}

	private static JSONObject schooled(JSONObject row, JSONObject school) {
		JSONObject copy = (JSONObject) row.clone();
		copy.put("SchoolSCNName", school == null ? "" : school.getString("SchoolSCNName"));
		return copy;
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
