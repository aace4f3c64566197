/*
 * Finds the yearly typhoon track image for a given year. It fetches that year's statistics page
 * and reads it as EUC-KR text line by line until the image tag appears. It then turns the tag's
 * src path into an absolute address and hands it to the inherited getImage.
 */
package com.rallevio.typhoon.helper;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class KmaTyphoonYearHelper extends KmaHelper {


	/**
	 * The year is appended as given, with no validation or encoding.
	 */
	public static String getUrl(String year){
		String url="http://typ.kma.go.kr/TYPHOON/statistics/statistics_02_2.jsp?year="+year;
		return url;
	}
	
	public static Bitmap getTyphoonYearImage(String year){
		String strUrl=getUrl(year);
		URL url = null;		
		HttpURLConnection con = null;		
		InputStreamReader is=null;
		BufferedReader br=null;
		String content = null;
		try {
			String line;					
			url = new URL(strUrl);					
			con = (HttpURLConnection) url.openConnection();					
			is = new InputStreamReader(con.getInputStream(),"EUC-KR");
			br=new BufferedReader(is);											
			
			// Scan the statistics page for the yearly track image and take its src path
			while ((line=br.readLine())!=null){
				int i = line.indexOf("<p class=\"text_cooperation04\"><img style=\"width:740px\" src=\"");					
				// A match at index 0 fails this test, so the marker counts only when other text
				// precedes it on its line.
				if(i>0){
					String begin="src=\"";
					String end="\" alt";
					content="http://typ.kma.go.kr"+line.substring(line.indexOf(begin) + begin.length(), line.indexOf(end));		
					break;
				}
			}
		}catch(Exception e){
			Log.d("Exception",e.toString());		
			return null;
		}finally{					
			if (con != null) {
				try {
					con.disconnect();						
				} catch (Exception e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}										
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
				}
			}
		}
		
		// If no line matched, content is still null when it is passed on.
		return getImage(content);

	}
}
