/*
 * Pairs a chart type code, one of the constants below, with a display name.
 */
package com.rallevio.typhoon.vo;

public class ChartTypeVo {
	
	public static int CHART_TYPE_PI = 0;
	public static int CHART_TYPE_BAR = 1;
	
	public int type;
	public String name;

	public ChartTypeVo(int type, String name) {
		super();
		this.type = type;
		this.name = name;
	}
}
