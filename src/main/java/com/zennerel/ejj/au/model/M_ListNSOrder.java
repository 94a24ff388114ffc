/*
 * Groups a list of M_ListNSOrderBookInfo entries under one BookDate and BookTime, all set and read
 * through plain accessors.
 */
package com.zennerel.ejj.au.model;

import java.util.List;

public class M_ListNSOrder {
   private String BookDate;
   private String BookTime;
   /**
    * The list is stored and returned by reference and stays null until set.
    */
   private List<M_ListNSOrderBookInfo> BookInfo;
public String getBookDate() {
	return BookDate;
}
public List<M_ListNSOrderBookInfo> getBookInfo() {
	return BookInfo;
}
public String getBookTime() {
	return BookTime;
}
public void setBookDate(String bookDate) {
	BookDate = bookDate;
}
public void setBookInfo(List<M_ListNSOrderBookInfo> bookInfo) {
	BookInfo = bookInfo;
}
public void setBookTime(String bookTime) {
	BookTime = bookTime;
}
   
   
}
