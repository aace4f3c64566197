/*
 * Scrapes a typhoon statistics web page, decoded as EUC-KR, for a typhoon's title, its list of
 * advisory entries, its track image and the current season's list of typhoons. Each scraping
 * method builds its address with getUrl, opens an HttpURLConnection, reads the page line by line
 * and cuts values out with indexOf and substring between fixed HTML markers, so each depends on
 * the page's exact line layout. No state is shared between calls, and each method opens and closes
 * its own connection. getTyphoonPathList then appends a fixed catalogue of earlier seasons to the
 * scraped current-season list.
 */
package com.rallevio.typhoon.helper;

import android.graphics.Bitmap;
import android.util.Log;

import com.rallevio.typhoon.bean.SpinnerItem;
import com.rallevio.typhoon.bean.TyphoonPathVo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * All members are static, and the only inherited member the shown code uses is getImage.
 */
public class KmaTyphoonPathHelper extends KmaHelper{
	
	/**
	 * Requested bare by getTyphoonPathCurrentList and used as the prefix of every query address
	 * built below.
	 */
	public static String getUrl(){
		return "http://typ.kma.go.kr/TYPHOON/statistics/statistics_02_7.jsp";
	}
	
	public static String getUrl(String year, String typhoon, String alert){
		// $YEAR$ and $TYPHOON$ each appear twice, once for the prev* parameters and once for the
		// current ones, so both pairs always carry the same values.
		String url = getUrl() + "?prevYear=$YEAR$&prevTypSeq=$TYPHOON$&year=$YEAR$&typSeq=$TYPHOON$&annSeq=$ALERT$";
		// The dollar signs are escaped because replaceAll takes a regular expression, and it
		// replaces every occurrence. A null argument becomes an empty value rather than the text
		// null. For example, year "X", typhoon "7" and alert "3" give
		// ?prevYear=X&prevTypSeq=7&year=X&typSeq=7&annSeq=3.
		url = url.replaceAll("\\$YEAR\\$", (year == null) ? "" : year);
		url = url.replaceAll("\\$TYPHOON\\$", (typhoon == null) ? "" : typhoon);
		url = url.replaceAll("\\$ALERT\\$", (alert == null) ? "" : alert);
		
		return url;
	}
	
	/**
	 * 태풍 이름
	 */
	public static String getTyphoonName(String year, String typhoon, String alert){
		// Stays null if no line matches the title markers or if anything fails, so callers must
		// handle a null result.
		String name = null;
		
		InputStreamReader isr = null;
		BufferedReader br = null;
		HttpURLConnection http = null;
		try {
			URL url = new URL(getUrl(year, typhoon, alert));
			http = (HttpURLConnection) url.openConnection();
			// The page is read as EUC-KR; decoding it with another charset would garble the Korean
			// text that gets extracted.
			isr = new InputStreamReader(http.getInputStream(), "EUC-KR");
			br = new BufferedReader(isr);

			String str;
			int start = 0;
			int end = 0;
			String delimiter = "<p class=\"title\"><strong>";
			// Stops at the first matching line or at the end of the stream.
			while (name == null) {
				str = br.readLine();
				if (str == null)
					break;
				// A line counts only if the opening marker appears after column zero, a </strong>
				// appears, and the marker starts before the first </strong>. E.g. in '  <p
				// class="title"><strong>Name</strong>', start is 2, the name begins at 2 plus the
				// marker length and ends at the first </strong>, giving "Name".
				if ((start = str.indexOf(delimiter)) > 0
						&& (end = str.indexOf("</strong>")) > 0 && start < end) {

					name = str.substring(start + delimiter.length(),
							end);
					break;
				}
			}
			
		} catch (Exception ex) {
			// Any failure (bad URL, I/O, encoding) is only logged, and the method then returns
			// whatever name holds, normally null.
			Log.d("Exception", ex.toString());
		} finally {
			// Cleanup runs on every path. Each step swallows its own exception, so a failure
			// releasing one resource does not skip the others.
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception ignore) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception ignore) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignore) {
				}
			}
		}
		return name;
	}
	
	
	
	/**
	 * Returns the advisory choices in the page's annSeq dropdown as key/label pairs. The result is
	 * an empty list if that dropdown is not found, and null if any exception occurs, including one
	 * from a malformed option line.
	 */
	public static ArrayList<SpinnerItem> getTyphoonAlertData(String year, String typhoon, String alert){
		ArrayList<SpinnerItem> data = null;
		

		InputStreamReader isr = null;
		BufferedReader br = null;
		HttpURLConnection http = null;
		try {
			URL url = new URL(getUrl(year, typhoon, alert));
			http = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(http.getInputStream(), "EUC-KR");
			br = new BufferedReader(isr);
			
			// Created before parsing starts, so a page without the annSeq dropdown yields an empty
			// list rather than null.
			data = new ArrayList<SpinnerItem>();
			
			String str;
			String key, value;
			int start = 0;
			int end = 0;
			
			String delimiter = "select";
			
			while ((str = br.readLine()) != null) {
				// Parsing starts only at a select tag that also carries name="annSeq"; other
				// select tags are passed over.
				if (str.indexOf(delimiter) > 0) {
					if (str.indexOf("name=\"annSeq\"") > 0) {
						while ((str = br.readLine()) != null) {
							// </select> 가 나오면 끝낸다.
							if (str.indexOf("</select>") > 0)
								break;
							
							// Each option line supplies the key from its value attribute, ending
							// at the first quote-and-space pair, e.g. 'value="3" ' gives key "3".
							// The label is read from the following line.
							if (str.indexOf("option ") > 0) {
								start = str.indexOf("value=\"");
								end = str.indexOf("\" ");
								key = str.substring(
										start + "value=\"".length(), end);

								// The label sits between the first '>' and the first '</' of this
								// next line. If the stream ends right after an option line, str is
								// null here, and the resulting exception makes the whole method
								// return null.
								str = br.readLine();
								start = str.indexOf(">");
								end = str.indexOf("</");
								value = str.substring(start + ">".length(),
										end);
								data.add(new SpinnerItem(key, value));
							}
						}
						// Reading stops once the dropdown has been consumed, because nothing after
						// it is needed.
						break;
					}
				}
			}
			

		} catch (Exception ex) {
			Log.d("Exception", ex.toString());
			// Any partly built list is discarded, so callers get either the full parsed list or
			// null.
			data = null;
		} finally {
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception ignore) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception ignore) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignore) {
				}
			}
		}
		
		
		
		return data;
	}
	
	/**
	 * Finds the track image address on the page for the given year, typhoon and advisory, and
	 * hands it to the inherited getImage. The address stays null when no line matches or a read
	 * fails, and it is still passed on.
	 */
	public static Bitmap getTyphoonImage(String year, String typhoon, String alert){
		
		String strImageUrl = null;
		
		InputStreamReader isr = null;
		BufferedReader br = null;
		HttpURLConnection http = null;
		try {
			URL url = new URL(getUrl(year, typhoon, alert));
			http = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(http.getInputStream(), "EUC-KR");
			br = new BufferedReader(isr);

			String str;
			
			while ((str = br.readLine()) != null) {
				// The image tag is expected on the same line as the p_T20 paragraph. src runs from
				// just after 'src="' up to '" alt', and that relative path is joined to the site
				// origin.
				if (str.indexOf("<p class=\"p_T20\">") > 0) {
					String delimiter = "src=\"";
					int start = str.indexOf(delimiter);
					int end = str.indexOf("\" alt");
					strImageUrl = "http://typ.kma.go.kr" + str.substring(start + delimiter.length(), end);
					break;
				}
			}
			
		} catch (Exception ex) {
			Log.d("Exception", ex.toString());
		} finally {
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception ignore) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception ignore) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignore) {
				}
			}
		}
		
		// Called after the finally block, so the page connection is already closed before the
		// image is fetched.
		return getImage(strImageUrl);
	}
	
	
	/**
	 * Reads the default page and lists the typhoons in its typSeq dropdown, each tagged with the
	 * selected year. Returns an empty list when the selected year differs from the device's
	 * current year or when an exception occurs. Returns null when the typSeq dropdown yields no
	 * option lines.
	 */
	public static ArrayList<TyphoonPathVo> getTyphoonPathCurrentList(){
		ArrayList<TyphoonPathVo> data = null;
		
		String strUrl = getUrl();
		
		HttpURLConnection http = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try{
			String year = null;
			String typSeq = null;
			String typhoonName = null;
			
			Calendar cal = Calendar.getInstance();
			// Compared as text with the page's selected year, so the two must be formatted
			// identically to match.
			String thisYear = String.valueOf(cal.get(Calendar.YEAR));
			
			URL url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			isr = new InputStreamReader(http.getInputStream(), "EUC-KR");
			br = new BufferedReader(isr);
			String str;
			int start = 0;
			int end = 0;
			while ((str = br.readLine()) != null) {
				// The year dropdown has to precede the typSeq dropdown on the page; otherwise year
				// is still null when entries are built.
				if (str.indexOf("select") > 0 && str.indexOf("name=\"year\"") > 0) {
					while ((str = br.readLine()) != null) {
						// Only the first option marked selected is read, and its value becomes the
						// year for every entry that follows.
						if (str.indexOf("selected=\"selected\"") > 0) {
							start = str.indexOf("value=\"");
							end = str.indexOf("\" ");
							year = str.substring(
									start + "value=\"".length(), end);

							// 선택된 연도가 올해가 아니면 빈 목록을 돌려준다.
							if(thisYear.compareTo(year) != 0){
								// Returning from inside try still runs the finally block, so the
								// connection is released.
								return new ArrayList<TyphoonPathVo>();
							}
							break;
						}
					}
				}
				
				// Tested on the same line variable as the year check, so after the year scan the
				// line holding the selected option is examined here too.
				if (str.indexOf("select") > 0 && str.indexOf("name=\"typSeq\"") > 0) {
					while ((str = br.readLine()) != null) {
						// </select> 가 나오면 끝낸다.
						if (str.indexOf("</select>") > 0)
							break;
						// Unlike the alert dropdown, value and label share one line here. E.g.
						// '<option value="7" >Name</option>' gives typSeq "7", and the name is
						// taken between the first '>' and the first '</'.
						if (str.indexOf("option ") > 0) {
							start = str.indexOf("value=\"");
							end = str.indexOf("\" ");
							typSeq = str.substring(
									start + "value=\"".length(), end);
							start = str.indexOf(">");
							end = str.indexOf("</");
							typhoonName = str.substring(start + ">".length(), end);

							// Created lazily, so a dropdown with no option lines leaves data null.
							if (data == null) {
								data = new ArrayList<TyphoonPathVo>();
							}
							data.add(new TyphoonPathVo(year,
									typSeq, typhoonName));

						}
					}
					// The outer loop ends after the typSeq dropdown, so the rest of the page is
					// not read.
					break;
				}
			}
		}catch(Exception ex){
			Log.d("Exception", ex.toString());
			// Any failure yields an empty list, discarding entries already parsed.
			data = new ArrayList<TyphoonPathVo>();
		}finally {
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception ignore) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception ignore) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignore) {
				}
			}
		}
		
		return data;
	}
	
	/**
	 * Current-season entries come first, followed by fixed entries for earlier seasons in
	 * descending order of year and number. If the scrape returned null, nothing is appended and
	 * null is returned. An empty list (another year selected, or a failure) still receives all the
	 * fixed entries.
	 */
	public static ArrayList<TyphoonPathVo> getTyphoonPathList(){
		ArrayList<TyphoonPathVo> data = getTyphoonPathCurrentList();
		if(data != null){
			data.add(new TyphoonPathVo("2016", "26", "제26호 녹텐(NOCK-TEN)"));
			data.add(new TyphoonPathVo("2016", "25", "제25호 도카게(TOKAGE)"));
			data.add(new TyphoonPathVo("2016", "24", "제24호 망온(MA-ON)"));
			data.add(new TyphoonPathVo("2016", "23", "제23호 메아리(MEARI)"));
			data.add(new TyphoonPathVo("2016", "22", "제22호 하이마(HAIMA)"));
			data.add(new TyphoonPathVo("2016", "21", "제21호 사리카(SARIKA)"));
			data.add(new TyphoonPathVo("2016", "20", "제20호 송다(SONGDA)"));
			data.add(new TyphoonPathVo("2016", "19", "제19호 에어리(AERE)"));
			data.add(new TyphoonPathVo("2016", "18", "제18호 차바(CHABA)"));
			data.add(new TyphoonPathVo("2016", "17", "제17호 메기(MEGI)"));
			data.add(new TyphoonPathVo("2016", "16", "제16호 말라카스(MALAKAS)"));
			data.add(new TyphoonPathVo("2016", "15", "제15호 라이(RAI)"));
			data.add(new TyphoonPathVo("2016", "14", "제14호 므란티(MERANTI)"));
			data.add(new TyphoonPathVo("2016", "13", "제13호 말로(MALOU)"));
			data.add(new TyphoonPathVo("2016", "12", "제12호 남테운(NAMTHEUN)"));
			data.add(new TyphoonPathVo("2016", "11", "제11호 곤파스(KOMPASU)"));
			data.add(new TyphoonPathVo("2016", "10", "제10호 라이언록(LIONROCK)"));
			data.add(new TyphoonPathVo("2016", "9", "제9호 민들레(MINDULLE)"));
			data.add(new TyphoonPathVo("2016", "8", "제8호 뎬무(DIANMU)"));
			data.add(new TyphoonPathVo("2016", "7", "제7호 찬투(CHANTHU)"));
			data.add(new TyphoonPathVo("2016", "6", "제6호 꼰선(CONSON)"));
			data.add(new TyphoonPathVo("2016", "5", "제5호 오마이스(OMAIS)"));
			data.add(new TyphoonPathVo("2016", "4", "제4호 니다(NIDA)"));
			data.add(new TyphoonPathVo("2016", "3", "제3호 미리내(MIRINAE)"));
			data.add(new TyphoonPathVo("2016", "2", "제2호 루핏(LUPIT)"));
			data.add(new TyphoonPathVo("2016", "1", "제1호 네파탁(NEPARTAK)"));
			
			
			// From this group on, names carry only the Korean form, without the romanized name in
			// parentheses.
			data.add(new TyphoonPathVo("2015", "27", "제27호 멜로르"));
			data.add(new TyphoonPathVo("2015", "26", "제26호 인파"));
			data.add(new TyphoonPathVo("2015", "25", "제25호 참피"));
			data.add(new TyphoonPathVo("2015", "24", "제24호 곳푸"));
			data.add(new TyphoonPathVo("2015", "23", "제23호 초이완"));
			data.add(new TyphoonPathVo("2015", "22", "제22호 무지개"));
			data.add(new TyphoonPathVo("2015", "21", "제21호 두쥐안"));
			data.add(new TyphoonPathVo("2015", "20", "제20호 크로반"));
			data.add(new TyphoonPathVo("2015", "19", "제19호 밤꼬"));
			data.add(new TyphoonPathVo("2015", "18", "제18호 아타우"));
			data.add(new TyphoonPathVo("2015", "17", "제17호 킬로"));
			data.add(new TyphoonPathVo("2015", "16", "제16호 앗사니"));
			data.add(new TyphoonPathVo("2015", "15", "제15호 고니"));
			data.add(new TyphoonPathVo("2015", "14", "제14호 몰라베"));
			data.add(new TyphoonPathVo("2015", "13", "제13호 사우델로르"));
			data.add(new TyphoonPathVo("2015", "12", "제12호 할롤라"));
			data.add(new TyphoonPathVo("2015", "11", "제11호 낭카"));
			data.add(new TyphoonPathVo("2015", "10", "제10호 린파"));
			data.add(new TyphoonPathVo("2015", "9", "제9호 찬홈"));
			data.add(new TyphoonPathVo("2015", "8", "제8호 구지라"));
			data.add(new TyphoonPathVo("2015", "7", "제7호 돌핀"));
			data.add(new TyphoonPathVo("2015", "6", "제6호 노을"));
			data.add(new TyphoonPathVo("2015", "5", "제5호 하이선"));
			data.add(new TyphoonPathVo("2015", "4", "제4호 마이삭"));
			data.add(new TyphoonPathVo("2015", "3", "제3호 바비"));
			data.add(new TyphoonPathVo("2015", "2", "제2호 히고스"));
			data.add(new TyphoonPathVo("2015", "1", "제1호 메칼라"));
			
			data.add(new TyphoonPathVo("2014", "23", "제23호 장미"));
			data.add(new TyphoonPathVo("2014", "22", "제22호 하구핏"));
			data.add(new TyphoonPathVo("2014", "21", "제21호 실라코"));
			data.add(new TyphoonPathVo("2014", "20", "제20호 누리"));
			data.add(new TyphoonPathVo("2014", "19", "제19호 봉퐁"));
			data.add(new TyphoonPathVo("2014", "18", "제18호 판폰"));
			data.add(new TyphoonPathVo("2014", "17", "제17호 간무리"));
			data.add(new TyphoonPathVo("2014", "16", "제16호 풍웡"));
			data.add(new TyphoonPathVo("2014", "15", "제15호 갈매기"));
			data.add(new TyphoonPathVo("2014", "14", "제14호 펑선"));
			data.add(new TyphoonPathVo("2014", "13", "제13호 제너비브"));
			data.add(new TyphoonPathVo("2014", "12", "제12호 나크리"));
			data.add(new TyphoonPathVo("2014", "11", "제11호 할롱"));
			data.add(new TyphoonPathVo("2014", "10", "제10호 마트모"));
			data.add(new TyphoonPathVo("2014", "9", "제9호 람마순"));
			data.add(new TyphoonPathVo("2014", "8", "제8호 너구리"));
			data.add(new TyphoonPathVo("2014", "7", "제7호 하기비스"));
			data.add(new TyphoonPathVo("2014", "6", "제6호 미탁"));
			data.add(new TyphoonPathVo("2014", "5", "제5호 타파"));
			data.add(new TyphoonPathVo("2014", "4", "제4호 페이파"));
			data.add(new TyphoonPathVo("2014", "3", "제3호 파사이"));
			data.add(new TyphoonPathVo("2014", "2", "제2호 가지키"));
			data.add(new TyphoonPathVo("2014", "1", "제1호 링링"));
			
			data.add(new TyphoonPathVo("2013", "31", "제31호 버들"));
			data.add(new TyphoonPathVo("2013", "30", "제30호 하이옌"));
			data.add(new TyphoonPathVo("2013", "29", "제29호 크로사"));
			data.add(new TyphoonPathVo("2013", "28", "제28호 레끼마"));
			data.add(new TyphoonPathVo("2013", "27", "제27호 프란시스코"));
			data.add(new TyphoonPathVo("2013", "26", "제26호 위파"));
			data.add(new TyphoonPathVo("2013", "25", "제25호 나리"));
			data.add(new TyphoonPathVo("2013", "24", "제24호 다나스"));
			data.add(new TyphoonPathVo("2013", "23", "제23호 피토"));
			data.add(new TyphoonPathVo("2013", "22", "제22호 스팟"));
			data.add(new TyphoonPathVo("2013", "21", "제21호 우딥"));
			data.add(new TyphoonPathVo("2013", "20", "제20호 파북"));
			data.add(new TyphoonPathVo("2013", "19", "제19호 우사기"));
			data.add(new TyphoonPathVo("2013", "18", "제18호 마니"));
			data.add(new TyphoonPathVo("2013", "17", "제17호 도라지"));
			data.add(new TyphoonPathVo("2013", "16", "제16호 위투"));
			data.add(new TyphoonPathVo("2013", "15", "제15호 콩레이"));
			data.add(new TyphoonPathVo("2013", "14", "제14호 우나라"));
			data.add(new TyphoonPathVo("2013", "13", "제13호 페바"));
			data.add(new TyphoonPathVo("2013", "12", "제12호 짜미"));
			data.add(new TyphoonPathVo("2013", "11", "제11호 우토르"));
			data.add(new TyphoonPathVo("2013", "10", "제10호 망쿳"));
			data.add(new TyphoonPathVo("2013", "9", "제9호 제비"));
			data.add(new TyphoonPathVo("2013", "8", "제8호 시마론"));
			data.add(new TyphoonPathVo("2013", "7", "제7호 솔릭"));
			data.add(new TyphoonPathVo("2013", "6", "제6호 룸비아"));
			data.add(new TyphoonPathVo("2013", "5", "제5호 버빙카"));
			data.add(new TyphoonPathVo("2013", "4", "제4호 리피"));
			data.add(new TyphoonPathVo("2013", "3", "제3호 야기"));
			data.add(new TyphoonPathVo("2013", "2", "제2호 산산"));
			data.add(new TyphoonPathVo("2013", "1", "제1호 소나무"));
			
			data.add(new TyphoonPathVo("2012", "25", "제25호 우쿵"));
			data.add(new TyphoonPathVo("2012", "24", "제24호 보파"));
			data.add(new TyphoonPathVo("2012", "23", "제23호 손띤"));
			data.add(new TyphoonPathVo("2012", "22", "제22호 마리아"));
			data.add(new TyphoonPathVo("2012", "21", "제21호 쁘라삐룬"));
			data.add(new TyphoonPathVo("2012", "20", "제20호 개미"));
			data.add(new TyphoonPathVo("2012", "19", "제19호 말릭시"));
			data.add(new TyphoonPathVo("2012", "18", "제18호 에위니아"));
			data.add(new TyphoonPathVo("2012", "17", "제17호 즐라왓"));
			data.add(new TyphoonPathVo("2012", "16", "제16호 산바"));
			data.add(new TyphoonPathVo("2012", "15", "제15호 볼라벤"));
			data.add(new TyphoonPathVo("2012", "14", "제14호 덴빈"));
			data.add(new TyphoonPathVo("2012", "13", "제13호 카이탁"));
			data.add(new TyphoonPathVo("2012", "12", "제12호 기러기"));
			data.add(new TyphoonPathVo("2012", "11", "제11호 하이쿠이"));
			data.add(new TyphoonPathVo("2012", "10", "제10호 담레이"));
			data.add(new TyphoonPathVo("2012", "9", "제9호 사올라"));
			data.add(new TyphoonPathVo("2012", "8", "제8호 비센티"));
			data.add(new TyphoonPathVo("2012", "7", "제7호 카눈"));
			data.add(new TyphoonPathVo("2012", "6", "제6호 독수리"));
			data.add(new TyphoonPathVo("2012", "5", "제5호 탈림"));
			data.add(new TyphoonPathVo("2012", "4", "제4호 구촐"));
			data.add(new TyphoonPathVo("2012", "3", "제3호 마와르"));
			data.add(new TyphoonPathVo("2012", "2", "제2호 상우"));
			data.add(new TyphoonPathVo("2012", "1", "제1호 파카르"));
			
			data.add(new TyphoonPathVo("2011", "21", "제21호 와시"));
			data.add(new TyphoonPathVo("2011", "20", "제20호 바냔"));
			data.add(new TyphoonPathVo("2011", "19", "제19호 날개"));
			data.add(new TyphoonPathVo("2011", "18", "제18호 하이탕"));
			data.add(new TyphoonPathVo("2011", "17", "제17호 네삿"));
			data.add(new TyphoonPathVo("2011", "16", "제16호 선까"));
			data.add(new TyphoonPathVo("2011", "15", "제15호 로키"));
			data.add(new TyphoonPathVo("2011", "14", "제14호 꿀랍"));
			data.add(new TyphoonPathVo("2011", "13", "제13호 노루"));
			data.add(new TyphoonPathVo("2011", "12", "제12호 탈라스"));
			data.add(new TyphoonPathVo("2011", "11", "제11호 난마돌"));
			data.add(new TyphoonPathVo("2011", "10", "제10호 므르복"));
			data.add(new TyphoonPathVo("2011", "9", "제9호 무이파"));
			data.add(new TyphoonPathVo("2011", "8", "제8호 녹텐"));
			data.add(new TyphoonPathVo("2011", "7", "제7호 도카게"));
			data.add(new TyphoonPathVo("2011", "6", "제6호 망온"));
			data.add(new TyphoonPathVo("2011", "5", "제5호 메아리"));
			data.add(new TyphoonPathVo("2011", "4", "제4호 하이마"));
			data.add(new TyphoonPathVo("2011", "3", "제3호 사리카"));
			data.add(new TyphoonPathVo("2011", "2", "제2호 송다"));
			data.add(new TyphoonPathVo("2011", "1", "제1호 에어리"));
			
			
			data.add(new TyphoonPathVo("2010", "14", "제14호 차바"));
			data.add(new TyphoonPathVo("2010", "13", "제13호 메기"));
			data.add(new TyphoonPathVo("2010", "12", "제12호 말라카스"));
			data.add(new TyphoonPathVo("2010", "11", "제11호 파나피"));
			data.add(new TyphoonPathVo("2010", "10", "제10호 므란티"));
			data.add(new TyphoonPathVo("2010", "9", "제9호 말로"));
			data.add(new TyphoonPathVo("2010", "8", "제8호 남테운"));
			data.add(new TyphoonPathVo("2010", "7", "제7호 곤파스"));
			data.add(new TyphoonPathVo("2010", "6", "제6호 라이언록"));
			data.add(new TyphoonPathVo("2010", "5", "제5호 민들레"));
			data.add(new TyphoonPathVo("2010", "4", "제4호 뎬무"));
			data.add(new TyphoonPathVo("2010", "3", "제3호 찬투"));
			data.add(new TyphoonPathVo("2010", "2", "제2호 꼰선"));
			
		}
		
		// Returns the same list object that getTyphoonPathCurrentList built, so the caller owns it
		// and may modify it.
		return data;
		
	}
	
	

}
