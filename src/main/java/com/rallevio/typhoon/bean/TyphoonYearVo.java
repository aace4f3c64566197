/*
 * Holds one year, kept as a string in a public field.
 */
package com.rallevio.typhoon.bean;

public class TyphoonYearVo {
	
	public String year;

	public TyphoonYearVo(String year) {
		super();
		this.year = year;
	}
}
