/*
 * Holds a year, a name and a url string as plain public fields.
 */
package com.rallevio.typhoon.bean;

public class TyphoonSatVo {
	public String year;
	public String name;
	public String url;
	
	public TyphoonSatVo(String year, String name, String url) {
		this.year = year;
		this.name = name;
		this.url = url;
	}
}
