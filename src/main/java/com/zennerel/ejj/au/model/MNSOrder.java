/*
 * Groups a list of BookInfo entries under one date, time and count, all kept as Strings.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class MNSOrder {
    private String BookDate;
    private String BookCount;
    private String BookTime;
    /**
     * setBookinfo keeps the caller's list itself and getBookinfo returns that same list, so edits
     * made through either are shared; the list is null until set.
     */
    private List<BookInfo> bookinfo;
	public String getBookCount() {
		return BookCount;
	}
	public String getBookDate() {
		return BookDate;
	}
	public List<BookInfo> getBookinfo() {
		return bookinfo;
	}
	public String getBookTime() {
		return BookTime;
	}
	public void setBookCount(String bookCount) {
		BookCount = bookCount;
	}
	public void setBookDate(String bookDate) {
		BookDate = bookDate;
	}
	public void setBookinfo(List<BookInfo> bookinfo) {
		this.bookinfo = bookinfo;
	}
	public void setBookTime(String bookTime) {
		BookTime = bookTime;
	}
    
    
}
