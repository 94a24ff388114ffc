/*
 * Wraps one page of message events together with count, start and total values kept as Strings;
 * setEvents stores the list reference itself, so later changes to that list show through
 * getEvents.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class M_MsgList {
	private String count;
	private String start;
	private String total;	
	private List<M_MsgListEvents> events;

	public String getCount() {
		return count;
	}

	public List<M_MsgListEvents> getEvents() {
		return events;
	}

	public String getStart() {
		return start;
	}

	public String getTotal() {
		return total;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setEvents(List<M_MsgListEvents> events) {
		this.events = events;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setTotal(String total) {
		this.total = total;
	}

 
}
