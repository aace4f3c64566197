/*
 * Pairs an icon file name with its decoded bitmap; both start null.
 */
package com.rallevio.typhoon.vo;

import android.graphics.Bitmap;

public class IconVo {
	public String iconFileName;
	public Bitmap bitmap;
}
