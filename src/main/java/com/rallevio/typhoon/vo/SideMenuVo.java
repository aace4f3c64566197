/*
 * Describes one side menu entry: a type code, a drawable resource id for its icon, and a label.
 */
package com.rallevio.typhoon.vo;

import com.rallevio.typhoon.R;

public class SideMenuVo {
	public static int TYPE_TYPHOON_PATH = 0;
	public static int TYPE_TYPHOON_SAT = 1;
	public static int TYPE_TYPHOON_YEAR = 2;
	public static int TYPE_TYPHOON_IS = 3;
	public static int TYPE_TYPHOON_CENTER = 4;
	
	/**
	 * These defaults of -1 and the app icon are always overwritten, since the only constructor
	 * sets both fields.
	 */
	public int type = -1;
	public int icon = R.drawable.icon;
	public String name;
	
	public SideMenuVo(int type, int icon, String name) {
		super();
		this.type = type;
		this.icon = icon;
		this.name = name;
	}
}
