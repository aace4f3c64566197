/*
 * Pairs a title and an image with a list of further id and name entries; the constructor starts
 * that list empty, so a new object never has a null list.
 */
package com.rallevio.typhoon.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class TyphoonNowPathVo {
	public String name;
	public Bitmap image;
	public ArrayList<TyphoonMorePathVo> moreList;
	
	public TyphoonNowPathVo(String name, Bitmap image) {
		this.name = name;
		this.image = image;
		moreList = new ArrayList<TyphoonMorePathVo>();
	}
	
	/**
	 * Stores the given list reference itself, so later changes to the caller's list show here.
	 */
	public void setMorePathList(ArrayList<TyphoonMorePathVo> lst){
		moreList = lst;
	}
	
	public ArrayList<TyphoonMorePathVo> getMorePathList(){
		return this.moreList;
	}
}
