/*
 * Part of the stand-in server (see EjjServer): the study tab's messages (MsgList.ashx) and their pages (web_msg.html).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Study {

	static void register(final EjjServer s) {
		// one page of a receiver's messages of one type, newest first; start is the page number from 1
		s.add("MsgList.ashx", p -> {
			int start, count;
			try {
				start = Integer.parseInt(p.get("start"));
				count = Integer.parseInt(p.get("count"));
			} catch (NumberFormatException e) {
				return EjjServer.fail(2, "分页参数错误");
			}
			if (start < 1 || count < 1) {
				return EjjServer.fail(2, "分页参数错误");
			}
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject msg : s.rows("messages", "ReceiverID", p.get("ReceiverID"))) {
				if (!"1".equals(msg.getString("DelFlag"))
						&& (p.get("MsgType") == null || msg.getString("MsgType").equals(p.get("MsgType")))) {
					found.add(msg);
				}
			}
			found.sort((a, b) -> b.getString("MsgAddTime").compareTo(a.getString("MsgAddTime")));
			JSONArray events = new JSONArray();
			for (int i = (start - 1) * count; i < found.size() && i < start * count; i++) {
				events.add(found.get(i));
			}
			JSONObject page = new JSONObject(true);
			page.put("count", String.valueOf(count));
			page.put("start", String.valueOf(start));
			page.put("total", String.valueOf(found.size()));
			page.put("events", events);
			return EjjServer.ok("获取成功", page);
		});
		// a message's page, opened by the banner
		s.add("web_msg.html", p -> EjjServer.page(s.find("messages", "MsgID", p.get("MsgID")), "MsgTitle", "MsgNote"));
	}
}
