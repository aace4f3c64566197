/*
 * Looks up one typhoon by its code in two comma-separated index tables, then fetches the two data
 * files that the matching row points to and fills one KorTyphoonVo with track points and radius
 * outlines. getInfo tries the tables in order and returns on the first matching row;
 * getTyphoonPath and getTyphoonRadius each open their own connection and write into the same value
 * object. Errors are logged and rethrown, and null is returned only when neither table has a
 * match.
 */
package com.rallevio.typhoon.helper;

import android.util.Log;

import com.rallevio.typhoon.vo.KorTyphoonVo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

public class KorTyphoonApi {
	
	/**
	 *
	 * 기상청 태풍 실황값 가져오기
	 * @param cd
	 * @return KorTyphoonVo
	 * @throws Exception
	 */
	public static KorTyphoonVo getInfo(String cd) throws Exception {
		HttpURLConnection conn = null;
		BufferedReader br = null;

		try {
			String[] url = {
				"https://www.weather.go.kr/w/repositary/xml/typ/raw/DAOU/RTKO64/RTKO64.tbl",
				"https://www.weather.go.kr/w/repositary/xml/typ/raw/DAOU/RTKO63/RTKO63.tbl",
			};

			String line;

			for(int i=0; i<url.length; i++) {
				conn = (HttpURLConnection)(new URL(url[i]).openConnection());
				br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				while((line = br.readLine()) != null) {
					Log.i("TP", line);

					// 콤마로 구분된 형식의 데이터

					int cdIdx = line.indexOf("_" + cd + "_");

					// Matches the code only when it is framed by underscores and not at the very
					// start of the line, so a code cannot match inside a longer one: for code 07
					// the row must contain _07_, which _107_ does not.
					if(cdIdx > 0) {
						String[] items = line.split(",");
						KorTyphoonVo korTypVo = new KorTyphoonVo();

						// The first two fields are paths relative to the site root, so they are
						// joined to the base address; the track is read before the radius data.
						getTyphoonPath("https://www.weather.go.kr/w" + items[0], korTypVo);
						getTyphoonRadius("https://www.weather.go.kr/w" + items[1], korTypVo);

						return korTypVo;					
					}				
				}			
				// this table is done; finally closes only the last pair
				br.close(); conn.disconnect();
			} // for end	
		} catch (Exception e) {
			Log.e("Error", Log.getStackTraceString(e)); throw e;
		} finally {
			if(conn != null) { try { conn.disconnect(); } catch(Exception e2) {} }
			if(br   != null) { try { br.close();        } catch(Exception e2) {} }
		}

		return null;
	}

	/**
	 * 
	 * 기상청 태풍 진로 데이터 가져오기
	 * @param url, KorTyphoonVo
	 * @throws Exception
	 */
	private static void getTyphoonPath(String url, KorTyphoonVo korTypVo) throws Exception {
		HttpURLConnection conn = null;
		BufferedReader br = null;

		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			conn = (HttpURLConnection)(new URL(url).openConnection());
			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String line;
			int idx = 0;

			while((line = br.readLine()) != null) {
				Log.i("TP", line);

				// The first line is a header and is skipped.
				if(idx++ == 0) { 
					continue; 
				}

				String[] items = line.split(",");

				// Only rows with at least nine fields and non-empty fields 0 to 3 and 8 are kept;
				// the time is reformatted from yyyyMMddHHmm to yyyy-MM-dd HH:mm, and a malformed
				// number or time throws and aborts the whole lookup.
				if(items.length > 8 && !"".equals(items[0]) && !"".equals(items[1]) && !"".equals(items[2]) && !"".equals(items[3])  && !"".equals(items[8])) {
					korTypVo.addPath(
						sdf2.format(sdf1.parse(items[0])), 
						Double.parseDouble(items[1]), 
						Double.parseDouble(items[2]), 
						items[3],
						items[8]
					);
				}
			}
		} catch (Exception e) {
			Log.e("Error", Log.getStackTraceString(e)); throw e;
		} finally {
			if(conn != null) { try { conn.disconnect(); } catch(Exception e2) {} }
			if(br   != null) { try { br.close();        } catch(Exception e2) {} }
		}
	}

	/**
	 * 
	 * 기상청 태풍 반경 데이터 가져오기
	 * @param url, KorTyphoonVo
	 * @throws Exception
	 */
	private static void getTyphoonRadius(String url, KorTyphoonVo korTypVo) throws Exception {
		HttpURLConnection conn = null;
		BufferedReader br = null;	

		try {
			conn = (HttpURLConnection)(new URL(url).openConnection());
			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String line;

			while((line = br.readLine()) != null) {
				Log.i("TP", line);

				// Each of the three sections starts with a line beginning with its header and runs
				// until a line holding end; its rows of exactly two non-empty numbers become
				// points in the matching list. After an inner loop stops, the following checks see
				// the line it stopped on, so the sections may come in any order.
				if(line.indexOf("70 normal start") == 0) {
					while((line = br.readLine()) != null && line.indexOf("end") <= 0) {
						String[] items = line.split(",");					

						if(items.length == 2 && !"".equals(items[0]) && !"".equals(items[1])) {
							korTypVo.normal70List.add(new double[]{ Double.parseDouble(items[0]), Double.parseDouble(items[1]) });
						}					
					}	
				}

				if(line.indexOf("15 normal start") == 0) {
					while((line = br.readLine()) != null && line.indexOf("end") <= 0) {
						String[] items = line.split(",");					

						if(items.length == 2 && !"".equals(items[0]) && !"".equals(items[1])) {
							korTypVo.normal15List.add(new double[]{ Double.parseDouble(items[0]), Double.parseDouble(items[1]) });
						}					
					}	
				}

				if(line.indexOf("25 normal start") == 0) {
					while((line = br.readLine()) != null && line.indexOf("end") <= 0) {
						String[] items = line.split(",");					

						if(items.length == 2 && !"".equals(items[0]) && !"".equals(items[1])) {
							korTypVo.normal25List.add(new double[]{ Double.parseDouble(items[0]), Double.parseDouble(items[1]) });
						}					
					}	
				}
			}	
		} catch (Exception e) {
			Log.e("Error", Log.getStackTraceString(e)); throw e;
		} finally {
			if(conn != null) { try { conn.disconnect(); } catch(Exception e2) {} }
			if(br   != null) { try { br.close();        } catch(Exception e2) {} }
		}
	}
}
