package com.rallevio.typhoon.bean;

/**
 * One option of a select list: its value as key and its label as value. toString gives the label,
 * so an ArrayAdapter shows it.
 */
public class SpinnerItem {
	public String key;
	public String value;
	
	public SpinnerItem(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value;
	}
}
