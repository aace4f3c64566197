/*
 * Holds one id and display name pair, filled from a parsed option entry.
 */
package com.rallevio.typhoon.bean;

public class TyphoonMorePathVo {
	public String id;
	public String name;
	
	public TyphoonMorePathVo(String id, String name){
		this.id = id;
		this.name = name;
	}
}
