/*
 * Fetches typhoon data over HTTP. getNowPath reads the current report page line by line and
 * collects entries from its select list, its title and an image address; once the title and image
 * address are both found, it downloads the image through getImage. getTyphoonPathList downloads a
 * JSON array of past typhoons and turns each element into a TyphoonPathVo. All three methods block
 * on network I/O.
 */
package com.rallevio.typhoon.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.rallevio.typhoon.bean.TyphoonMorePathVo;
import com.rallevio.typhoon.bean.TyphoonNowPathVo;
import com.rallevio.typhoon.bean.TyphoonPathVo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KmaHelper {
	// 태풍 위치 이미지 가져오기
	public static Bitmap getImage(String strUrl) {
		
		URL url = null;
		HttpURLConnection conn = null;
		
		InputStream is = null;
		BufferedInputStream bis = null;
		
		Bitmap bm = null;
		
		try{
			url = new URL(strUrl);
			
			conn = (HttpURLConnection)url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			
			is = conn.getInputStream();
			bis = new BufferedInputStream(is);
			
			// decodeStream gives null for data it cannot decode, and any exception is only logged,
			// so a failed download returns null rather than throwing.
			bm = BitmapFactory.decodeStream(bis);
		}
		catch(Exception e){
			Log.i("Exception getImage", e.toString());
			
		}
		finally{
			try{
				if(is != null){
					is.close();
				}
				
				if(bis != null){
					bis.close();
				}
			}catch(Exception e){
				
			}
		}
		
		return bm;
	}
	
	// 기상청에서 알려주는 현재 태풍활동 현황 가져오기 
	public static TyphoonNowPathVo getNowPath(String tIdx) throws Exception {
		URL url;
		HttpURLConnection http = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			// tIdx is appended to the query as given, and the page is read as EUC-KR so its Korean
			// text decodes correctly.
			url = new URL("http://www.kma.go.kr/weather/typoon/report.jsp?tIdx="+tIdx);
			http = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(http.getInputStream(), "EUC-KR");
			br = new BufferedReader(isr);
			
			String str;
			String title = null;
			String imgUrl = null;
			ArrayList<TyphoonMorePathVo> moreList = new ArrayList<TyphoonMorePathVo>();
			
			while ((str = br.readLine()) != null) {
				// Every marker test here uses > 0, so it matches only when the marker does not
				// start at column 0.
				if(str.indexOf("<select name=\"tIdx\" id=\"tIdx\" tabindex=\"0\">") > 0){
					// The inner loop consumes lines up to </select>; afterwards str holds the line
					// that ended the list, and the checks below still examine it.
					while ((str = br.readLine()) != null){
						if(str.indexOf("</select>") > 0) break;
						
						if(str.indexOf("<option value=") > 0){
							// a malformed option line ends the option list
							try{
								// The id is the text between the first two quotes and the name is
								// the text after the first '>' up to </option>; for example,
								// <option value="12">A</option> gives id 12 and name A.
								String more_id = str.substring(str.indexOf("\"")+1, str.indexOf("\"", str.indexOf("\"")+1));
								String more_name = str.substring(str.indexOf(">")+1, str.indexOf("</option>"));
								moreList.add(new TyphoonMorePathVo(more_id,more_name));
							}catch(Exception e){
								break;
							}
						}
					}
				}
				
				// The ordering check keeps the substring bounds valid; the title is the text
				// between the start marker and the first </strong>.
				if(str.indexOf("<p class=\"title\"><strong>") > 0  && str.indexOf("</strong>") > 0 && 
						str.indexOf("<p class=\"title\"><strong>") < str.indexOf("</strong>")){
					String str1 = "<p class=\"title\"><strong>";
					String str2 = "</strong>";
					title = str.substring(str.indexOf(str1)+str1.length(), str.indexOf(str2));
				}
				
				if(str.indexOf("<p class=\"p_T20\"><img src=\"") > 0 && str.indexOf("\" alt=\"") > 0 && 
						str.indexOf("<p class=\"p_T20\"><img src=\"") < str.indexOf("\" alt=\"")){
					String str1 = "<p class=\"p_T20\"><img src=\"";
					String str2 = "\" alt=\"";
					// The src value is prefixed with the site host to make an absolute address.
					imgUrl = "http://www.kma.go.kr/"+str.substring(str.indexOf(str1)+str1.length(), str.indexOf(str2));
				}
				
				// Returns as soon as both values are set, so options listed after that point are
				// not collected.
				if(title != null && imgUrl != null){
					TyphoonNowPathVo ret;
					
					// Retries once when the first download gives null; the bitmap can still be
					// null after the retry.
					Bitmap bm = getImage(imgUrl);	
					if(bm == null){	
						bm = getImage(imgUrl);
					}
					
					ret = new TyphoonNowPathVo(title, bm);
					ret.setMorePathList(moreList);
					return ret;
				}
			}
			
			// Reached when the page ends before both a title and an image address were seen.
			return null;
		} catch (Exception e) {
			throw e;
		}
		finally{
			// Each close sits in its own try, so a failure in one does not skip the others.
			try{
				if(http != null){
					http.disconnect();
				}
			}catch(Exception e){}
			
			try{
				if(isr != null){
					isr.close();
				}
			}catch(Exception e){}
			
			try{
				if(br != null){
					br.close();
				}
			}catch(Exception e){}
		}
	}
	
	// 기상청에서 알려주는 과거 태풍활동 현황 가져오기
	public static ArrayList<TyphoonPathVo> getTyphoonPathList(String thisyear, String smonth, String emonth) throws Exception{
		ArrayList<TyphoonPathVo> ret = new ArrayList<TyphoonPathVo>();
		
		URL url;
		HttpURLConnection http = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		
		// The query holds URL-encoded JSON, where %22 is a double quote. The same year fills both
		// startYear and endYear, so year 2015 with months 7 and 9 asks for July to September of
		// 2015 only.
		String strUrl = "http://typ.kma.go.kr/TYPHOON/statistics/gis/typ_result_local.jsp?json={%22name%22:%22%22,%22startYear%22:$$YEAR$$,%22endYear%22:$$YEAR$$,%22startMonth%22:$$SMONTH$$,%22endMonth%22:$$EMONTH$$,%22effType%22:0,%22sortType%22:0,%22sortDir%22:1}&_=1469537736330";
		strUrl = strUrl.replace("$$YEAR$$", thisyear);
		strUrl = strUrl.replace("$$SMONTH$$", smonth);
		strUrl = strUrl.replace("$$EMONTH$$", emonth);
		
		try{
			url = new URL(strUrl);			
			http = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(http.getInputStream(), "UTF-8");		
			br = new BufferedReader(isr);
			
			String str;
			String strJson = "";
			while((str = br.readLine()) != null){
				// readLine strips line breaks, so the lines are joined back-to-back into one
				// string.
				strJson += str;
			}
			
			// The response must be a top-level array. Each element needs a headers array with at
			// least one object and a tracks array; otherwise a JSONException is thrown.
			JSONArray jsonArray = new JSONArray(strJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject typhoonObject = (JSONObject)jsonArray.get(i);
				JSONArray headerArray = typhoonObject.getJSONArray("headers");
				JSONArray pathArray = typhoonObject.getJSONArray("tracks");
				
				// year, seq and rem come from the first header object only, while name comes from
				// the element itself.
				String year = headerArray.getJSONObject(0).getString("year");
				String no = headerArray.getJSONObject(0).getString("seq");
				String name = typhoonObject.getString("name");
				String desc = headerArray.getJSONObject(0).getString("rem");
				
				ret.add(new TyphoonPathVo(year, no, name, desc, pathArray));
			}
		} catch(Exception e) {
			// Logs and rethrows, so the caller never receives a partly filled list.
			Log.d("Exception", e.toString());
			throw e;
		}
		finally{
			try{
				if(http != null){
					http.disconnect();
				}
			}catch(Exception e){}
			
			try{
				if(isr != null){
					isr.close();
				}
			}catch(Exception e){}
			
			try{
				if(br != null){
					br.close();
				}
			}catch(Exception e){}
		}
		
		return ret;
	}
}
