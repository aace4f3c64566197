/*
 * Holds one English entry with its Korean counterpart, a description and a link, all set by the
 * constructor.
 */
package com.rallevio.typhoon.vo;

public class EnglishVo {

	public long id;
	public String type;
	/**
	 * The bookmark flag is kept as a string, not a boolean.
	 */
	public String bookMark;
	public String english;
	public String korean;
	public String description;
	public String url;
	
	public EnglishVo(long id, String type, String bookMark, String english,
			String korean, String description, String url) {
		super();
		this.id = id;
		this.type = type;
		this.bookMark = bookMark;
		this.english = english;
		this.korean = korean;
		this.description = description;
		this.url = url;
	}
	
}
