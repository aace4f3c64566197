/*
 * Builds the entries shown in the app's side menu.
 */
package com.rallevio.typhoon.helper;

import android.content.Context;

import com.rallevio.typhoon.R;
import com.rallevio.typhoon.vo.SideMenuVo;

import java.util.ArrayList;

public class SideMenuHelper {
	/**
	 * Returns a new list on each call, holding one entry of type TYPE_TYPHOON_IS whose label is
	 * resolved through the Context.
	 */
	public static ArrayList<SideMenuVo> getSideMenuList(Context c) {
		ArrayList<SideMenuVo> sides = new ArrayList<SideMenuVo>();
		sides.add(new SideMenuVo(SideMenuVo.TYPE_TYPHOON_IS, R.drawable.typhoon_is, c.getString(R.string.side_menu_is)));
		return sides;
	}
}
