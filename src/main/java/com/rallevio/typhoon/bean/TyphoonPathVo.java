/*
 * Carries one record's year, sequence number, name, remark and its raw JSON track array. The
 * three-argument constructor leaves desc and pathArray null.
 */
package com.rallevio.typhoon.bean;

import org.json.JSONArray;

public class TyphoonPathVo {
	public String year;
	public String no;
	public String name;
	public String desc;
	public JSONArray pathArray;
	
	public TyphoonPathVo(String year, String no, String name){
		this.year = year;
		this.no = no;
		this.name = name;
	}
	
	public TyphoonPathVo(String year, String no, String name, String desc, JSONArray pathArray){
		this.year = year;
		this.no = no;
		this.name = name;
		this.desc = desc;
		this.pathArray = pathArray;
	}
}
