/*
 * Describes one chart date range: a type code, start and end date strings and a display name.
 */
package com.rallevio.typhoon.vo;

public class ChartDateVo {
	public int type;
	
	/**
	 * Codes for the type field; the values skip 2.
	 */
	public static int DATE_TODAY = 0;
	public static int DATE_YESTERDAY = 1;
	public static int WEEK_THIS = 3;
	public static int WEEK_LAST = 4;
	public static int MONTH_THIS = 5;
	public static int MONTH_LAST = 6;
	
	public String sDate;
	public String eDate;
	public String name;

	public ChartDateVo(int type, String sDate, String eDate, String name) {
		super();
		this.type = type;
		this.sDate = sDate;
		this.eDate = eDate;
		this.name = name;
	}
}
