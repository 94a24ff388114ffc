/*
 * Holds a booking's date, name and time as three Strings, each null until set; values are stored
 * as given, with no parsing or checking.
 */
package com.zennerel.ejj.au.model;

public class M_ListNSOrderSb {
	private String BookDate;
	private String BookName;
	private String BookTime;
	public String getBookDate() {
		return BookDate;
	}
	public String getBookName() {
		return BookName;
	}
	public String getBookTime() {
		return BookTime;
	}
	public void setBookDate(String bookDate) {
		BookDate = bookDate;
	}
	public void setBookName(String bookName) {
		BookName = bookName;
	}
	public void setBookTime(String bookTime) {
		BookTime = bookTime;
	}

	
	
}
