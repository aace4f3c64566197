/*
 * Fetches typhoon data from KMA web pages and JSON services, a public typhoon information API, the
 * JTWC RSS feed and a bundled asset, and turns it into TyphoonPathVo and TyphoonPathNowVo objects.
 * Every method is static, and the history list and its loaded flag are static fields shared by all
 * callers. loadOldTyphoonPathList fills the list from the asset. loadTyphoonPaths appends a
 * year-range search, then moves currently active storms, gathered from the API and the report
 * page, to the front. Each network read blocks, so callers must run these methods off the Android
 * main thread. Most fetchers log and return an empty list or null on failure; those declaring
 * throws Exception log and rethrow.
 */
package com.rallevio.typhoon.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.rallevio.typhoon.utils.TimeUtil;
import com.rallevio.typhoon.vo.TyphoonPathNowVo;
import com.rallevio.typhoon.vo.TyphoonPathVo;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Stateless helper apart from its two static fields; nothing here is synchronized, so concurrent
 * loads would mutate the shared list unguarded.
 */
public class WeatherApi {

    /**
     * Shared typhoon history, newest active storms first once loadTyphoonPaths has run. Both
     * loaders only append or insert and never clear, so calling a loader twice duplicates its
     * entries.
     */
    public static ArrayList<TyphoonPathVo> typhoonPathVoList = new ArrayList<>();
    /**
     * Set only by loadOldTyphoonPathList, and set even when reading the asset failed, so it marks
     * that the load was attempted rather than that it succeeded.
     */
    public static boolean isLoadedTyphoonInfos = false;

    public static Bitmap getImage(String imageURL) throws Exception{
        Bitmap bitmap = null;
        try{
            // Picasso's get() is the blocking form and returns the decoded bitmap directly, which
            // is why this helper cannot be called from the main thread.
            bitmap = Picasso.get().load(imageURL).get(); // 동기 방식으로 이미지를 불러옴
        }catch (Exception e){
            Log.e("Error", Log.getStackTraceString(e));
            // Rethrown after logging so callers can tell a failed download from a missing image.
            throw e;
        }finally {}

        return bitmap;
    }

    /**
     * The current satellite picture from the KMA typhoon page.
     */
    public static Bitmap getTyphoonSatImage() throws Exception{
        return getImage("https://www.weather.go.kr/w/typhoon/image/sat_current.png");
    }

    public static void loadTyphoonPaths(int startYear, int endYear) {
        // Search results go to the end of the shared list; an empty result, including the one
        // returned on failure, adds nothing.
        ArrayList<TyphoonPathVo> tpList = getTyphoonPathList(startYear, endYear);
        if(tpList != null && tpList.size() > 0){typhoonPathVoList.addAll(tpList);}

        // The API list comes back sorted newest first; storms scraped from the report page are
        // appended after it unsorted.
        ArrayList<TyphoonPathVo> currentTPList = getCurrentTyphoonList();
        ArrayList<String> currentTPAttr = getCurrentTyphoonMenuList();
        for(String cta : currentTPAttr){
            TyphoonPathVo tp = getCurrentTyphoonPath(cta);
            // Relies on TyphoonPathVo equality. getCurrentTyphoonPath returns null on failure, and
            // that null is left out.
            if(tp != null && !currentTPList.contains(tp)){
                currentTPList.add(tp);
            }
        }

        // Merge step: a current storm is only inserted if no entry with the same year and number
        // is among the first ten of the shared list.
        for(int i = 0; i < currentTPList.size(); i++){
            TyphoonPathVo tp = currentTPList.get(i);
            boolean isAdd = false;
            // Only the first ten entries are checked, because earlier insertions land at index 0
            // and active storms are expected near the front. A matching storm deeper in the list
            // is not seen and would be added again.
            for(int j = 0; j < typhoonPathVoList.size() && j < 10; j++){
                TyphoonPathVo _tp = typhoonPathVoList.get(j);
                if(_tp.year.equals(tp.year) && _tp.no.equals(tp.no)){
                    isAdd = true;
                    break;
                }
            }
            // Each insertion goes to index 0, so storms handled later in this loop end up ahead of
            // earlier ones; API storms 6 then 5 leave the list starting with 5, then 6.
            if(!isAdd){ typhoonPathVoList.add(0, tp); }
        }
    }

    public static ArrayList<TyphoonPathVo> getTyphoonPathList(int startYear, int endYear){
        // Local list shadowing the static field; the result is returned, not stored, and
        // loadTyphoonPaths is what appends it to the shared list.
        ArrayList<TyphoonPathVo> typhoonPathVoList = new ArrayList<>();

        HttpURLConnection conn = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            String urlText = "https://www.weather.go.kr/w//renew2021/rest/typhoon/search.do?json=%7B%22startYear%22%3A%22"+startYear+"%22%2C%22endYear%22%3A%22"+endYear+"%22%2C%22startYear2%22%3A%22"+startYear+"%22%2C%22endYear2%22%3A%22"+endYear+"%22%2C%22startMonth%22%3A%221%22%2C%22endMonth%22%3A%2212%22%2C%22startMonth2%22%3A%221%22%2C%22endMonth2%22%3A%2212%22%2C%22effType%22%3A%220%22%2C%22sortType%22%3A%220%22%2C%22sortDir%22%3A%221%22%2C%22gubun%22%3A%221%22%7D&_=1689593513154";
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();
            isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
            reader = new BufferedReader(isr);

            String resultText = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which is harmless for JSON since newlines
                // are only whitespace there.
                resultText += line;
            }

            JSONArray jsonArr = new JSONArray(resultText);
            for(int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                TyphoonPathVo tp = jsonToTyphoonPathVo(jsonObj);
                // Entries that jsonToTyphoonPathVo could not convert come back null and are
                // skipped rather than failing the whole search.
                if(tp != null){
                    typhoonPathVoList.add(tp);
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
            // Any network or parse failure discards entries already collected, so callers get
            // either the full result or an empty list.
            typhoonPathVoList = new ArrayList<>();
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(isr != null){try {isr.close();} catch (Exception e){}}
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return typhoonPathVoList;
    }

    public static ArrayList<TyphoonPathVo> getCurrentTyphoonList(){
        ArrayList<TyphoonPathVo> tpList = new ArrayList<>();
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            // Query window covers the last ten days: endDate is today and startDate ten days
            // earlier, both in yyyyMMdd form.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            String endDate = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_YEAR, -10);
            String startDate = sdf.format(cal.getTime());

            String urlText = "https://apis.data.go.kr/1360000/TyphoonInfoService/getTyphoonInfo?serviceKey=YOUR_SERVICE_KEY&pageNo=1&numOfRows=100&dataType=JSON&fromTmFc="+startDate+"&toTmFc="+endDate;
            Log.i("TP", urlText.replaceAll("serviceKey=[^&]*", "serviceKey=***"));
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();
            // Five-second connect and read timeouts keep a slow API from stalling the load; the
            // other API calls here set none.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String resultText = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                resultText += line + System.lineSeparator();
                Log.i("TP", line);
            }

            JSONObject jObj = new JSONObject(resultText);
            JSONArray jsonArr = jObj.getJSONObject("response").getJSONObject("body").getJSONObject("items").getJSONArray("item");
            for(int i = 0; i < jsonArr.length(); i++){
                JSONObject jsonObj = (JSONObject)jsonArr.get(i);
                // The year is taken from the first four characters of typTm, so typTm must start
                // with a four-digit year.
                String year = jsonObj.getString("typTm").substring(0, 4);
                String no = jsonObj.getString("typSeq");
                String nameKr = jsonObj.getString("typName");
                String nameEn = jsonObj.getString("typEn");
                String alertTime = jsonObj.getString("tmFc");
                String imgUrl = jsonObj.getString("img");

                boolean isAdd = false;
                // Items are grouped by year plus sequence number. Repeat bulletins for the same
                // storm append their time and image to the existing object, keeping alertTimeList
                // and imageUrlList parallel and in response order.
                for(TyphoonPathVo tp : tpList){
                    if(tp.year.equals(year) && tp.no.equals(no)){
                        tp.alertTimeList.add(alertTime);
                        tp.imageUrlList.add(imgUrl);
                        isAdd = true;
                        break;
                    }
                }

                if(!isAdd){
                    TyphoonPathVo tpVo = new TyphoonPathVo(year, no, nameKr, nameEn, true);
                    tpVo.alertTimeList.add(alertTime);
                    tpVo.imageUrlList.add(imgUrl);
                    tpList.add(tpVo);
                }
            }
            // Sorts newest first by the key year*100+no. For example 2023, 6 gives 202306, which
            // comes before 2023, 5 at 202305. The order holds only while storm numbers stay below
            // 100.
            tpList.sort(new Comparator<TyphoonPathVo>() {
                @Override
                public int compare(TyphoonPathVo v1, TyphoonPathVo v2) {
                    int i1 = Integer.parseInt(v1.year)*100+Integer.parseInt(v1.no);
                    int i2 = Integer.parseInt(v2.year)*100+Integer.parseInt(v2.no);
                    return i2 - i1;
                }
            });
        }catch(Exception e) {
            // Failures are logged but not rethrown, so the caller may get an empty, partial or
            // unsorted list.
            Log.e("Error", Log.getStackTraceString(e));
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return tpList;
    }

    public static String getCurrentTyphoonAnnounce(String typhoonSeq) throws Exception {
        String announceTime = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            String endDate = sdf.format(cal.getTime());

            // Asks for today's bulletins for one storm sequence; the result depends on the
            // device's current date.
            String urlText = "https://apis.data.go.kr/1360000/TyphoonInfoService/getTyphoonInfoList?serviceKey=YOUR_SERVICE_KEY&pageNo=1&numOfRows=100&dataType=JSON&tmFc="+endDate+"&typSeq="+typhoonSeq;
            Log.i("TP", urlText.replaceAll("serviceKey=[^&]*", "serviceKey=***"));
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String resultText = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                resultText += line + System.lineSeparator();
                Log.i("TP", line);
            }

            JSONObject jObj = new JSONObject(resultText);
            JSONArray jsonArr = jObj.getJSONObject("response").getJSONObject("body").getJSONObject("items").getJSONArray("item");
            for(int i = 0; i < jsonArr.length(); i++){
                JSONObject jsonObj = (JSONObject)jsonArr.get(i);

                String seq = jsonObj.getString("typhoonSeq");
                String  announceTime2 = jsonObj.getString("announceTime");

                // The first item whose typhoonSeq equals the requested one wins; if none matches,
                // null is returned without an error.
                if(typhoonSeq.equals(seq)){
                    announceTime = announceTime2;
                    break;
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
            throw  e;
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return announceTime;
    }

    public static ArrayList<TyphoonPathNowVo> getCurrentTyphoonCastList(String seq, String announceTime) throws Exception {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ArrayList<TyphoonPathNowVo> tpList = new ArrayList<>();
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            // announceTime is passed through as the bulletin time, so it must already be in the
            // API's expected format, typically the value from getCurrentTyphoonAnnounce.
            String urlText = "https://apis.data.go.kr/1360000/TyphoonInfoService/getTyphoonFcst?serviceKey=YOUR_SERVICE_KEY&pageNo=1&numOfRows=100&dataType=JSON&tmFc="+announceTime+"&typSeq="+seq;
            Log.i("TP", urlText.replaceAll("serviceKey=[^&]*", "serviceKey=***"));
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String resultText = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                resultText += line + System.lineSeparator();
                Log.i("TP", line);
            }

            JSONObject jObj = new JSONObject(resultText).getJSONObject("response");
            // A response without a body, such as a result with no items, yields an empty list
            // instead of an exception.
            if(jObj.has("body")){
                JSONArray jsonArr = jObj.getJSONObject("body").getJSONObject("items").getJSONArray("item");
                Log.i("TP", "itemArr Size : "+jsonArr.length());
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonObj = (JSONObject) jsonArr.get(i);

                    double lon = jsonObj.getDouble("lon");
                    double lat = jsonObj.getDouble("lat");
                    // rad15 and rad25 are kept in that order as the first and second radius of
                    // TyphoonPathNowVo.
                    int rad1 = jsonObj.getInt("rad15");
                    int rad2 = jsonObj.getInt("rad25");
                    String castTime = jsonObj.getString("tm");
                    String location = jsonObj.getString("fcLocKo");
                    // An empty place name becomes null so callers only need to test for null.
                    if("".equals(location)){location = null;}

                    try {
                        // Rewrites a yyyyMMddHHmm stamp into yyyy-MM-dd HH:mm. If parsing fails,
                        // the raw API value is kept and the point is still added.
                        castTime = sdf2.format(sdf1.parse(castTime));
                    }catch (Exception e){
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                    tpList.add(new TyphoonPathNowVo(lon, lat, rad1, rad2, castTime, location));
                }
            }
        }catch(Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
            throw  e;
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return tpList;
    }

    public static void loadOldTyphoonPathList(Context context) {
        String resultText = "";
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {

            // Reads the bundled typhoon.json asset fully into memory as UTF-8 before parsing it as
            // one JSON array.
            AssetManager assetManager = context.getResources().getAssets();
            is = assetManager.open("typhoon.json");
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                resultText += line + "\n";
            }

            JSONArray jsonArr = new JSONArray(resultText);
            for(int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                TyphoonPathVo tp = jsonToTyphoonPathVo(jsonObj);
                if(tp != null){
                    // Appends to the shared list, so this is meant to run before loadTyphoonPaths,
                    // which puts current storms in front.
                    typhoonPathVoList.add(tp);
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
        }finally {
            if(is != null){try {is.close();} catch (Exception e){}}
        }

        isLoadedTyphoonInfos = true;
    }

    public static ArrayList<String> getCurrentTyphoonMenuList(){
        ArrayList<String> currentTyphoonUrlAttrList = new ArrayList<>();
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url = new URL("https://www.weather.go.kr/w/typhoon/report.do");
            conn = (HttpURLConnection) url.openConnection();

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String line = null;
            while ((line = reader.readLine()) != null) {
                // The marker must occur after the first character of the line; a line starting
                // with it is ignored.
                if(line.indexOf("?tIdx=") > 0){
                    // Takes the text between the first and last double quote on the line. For a
                    // line like <a href="?tIdx=1">, that gives ?tIdx=1, which
                    // getCurrentTyphoonPath appends to the report page address.
                    String value = line.substring(line.indexOf("\"")+1, line.lastIndexOf("\""));
                    currentTyphoonUrlAttrList.add(value);
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return currentTyphoonUrlAttrList;
    }

    public static TyphoonPathVo getCurrentTyphoonPath(String urlAttr) {
        TyphoonPathVo tp = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            Calendar cal = Calendar.getInstance();
            // urlAttr is appended as is, so it must begin with the query part produced by
            // getCurrentTyphoonMenuList.
            String urlText = "https://www.weather.go.kr/w/typhoon/report.do"+urlAttr;
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Only the first image tag carrying the mgt-15 class is parsed; the loop stops
                // after it.
                if(line.indexOf("img") > 0 && line.indexOf("mgt-15") > 0){
                    String imgUrl = line.substring(line.indexOf("src=\"")+5, line.indexOf("\" alt="));
                    int infoStart = line.indexOf("alt=\"");
                    String infoStr = line.substring(infoStart+5, line.lastIndexOf("\""));

                    // The alt text is reduced to number, separator and name: the two removals
                    // strip the surrounding words, and the split on 호 separates number from name.
                    // An alt text without that separator makes infoArr[1] throw, which ends in a
                    // null result.
                    infoStr = infoStr.replace("제", "");
                    infoStr = infoStr.replace(" 발생 경로", "");

                    String[] infoArr = infoStr.split("호");
                    String no = infoArr[0].trim();
                    String nameKr = infoArr[1].trim();
                    String nameEn = null;
                    // An English name is taken only when an opening parenthesis precedes a closing
                    // one. For NAME(ENG), nameEn becomes ENG and nameKr becomes NAME; otherwise
                    // nameEn stays null.
                    if(nameKr.indexOf("(") >= 0 && (nameKr.indexOf(")") > 0 && nameKr.indexOf("(") < nameKr.indexOf(")"))){
                        nameEn = nameKr.substring(nameKr.indexOf("(")+1, nameKr.indexOf(")"));
                        nameKr = nameKr.substring(0, nameKr.indexOf("("));
                    }

                    // The alert time is the part of the image URL between its first underscore and
                    // its first closing bracket.
                    String alertTime = imgUrl.substring(imgUrl.indexOf("_")+1, imgUrl.indexOf("]"));
                    // The year is the device's current year, not a value from the page.
                    tp = new TyphoonPathVo(String.valueOf(cal.get(Calendar.YEAR)), no, nameKr, nameEn, alertTime, imgUrl, true);

                    break;
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return tp;
    }

    public static String getCurrentTyphoonUrlUsa(String nameEn) throws Exception {
        String url = null;
        try {
            String rssUrl = "https://www.metoc.navy.mil/jtwc/rss/jtwc.rss";

            // Jsoup fetches and parses the feed with a five-second timeout; the document is turned
            // back into text and scanned line by line.
            String tableText = Jsoup.parse(new URL(rssUrl), 5000).toString();

            String[] tableTextArr = tableText.split("\n");

            boolean hasFound = false;

            for(int i = 0; i < tableTextArr.length; i++){
                String textLine = tableTextArr[i];

                // Matching is case-insensitive and needs the name after the line's first
                // character. Once found, hasFound stays set, so the link may come from a later
                // line of the same entry. A null or empty name never matches and the method
                // returns null.
                if(nameEn != null && !"".equals(nameEn) && textLine.toUpperCase().indexOf(nameEn.toUpperCase()) > 0){
                    hasFound = true;
                }

                // The search stops entirely at the Central/Eastern Pacific section, so only storms
                // listed before it can match.
                if(textLine.indexOf("Current Central/Eastern Pacific") > 0){
//                  현재 중앙 태평양 태풍 제외
                    break;
                }

                if(!hasFound){
                    continue;
                }

                // Requires the href marker to come before the target marker so the substring
                // bounds are in order.
                if((textLine.indexOf("TC Warning Graphic") > 0 || textLine.indexOf("TCFA Graphic") > 0)
                        && textLine.indexOf("a href='") < textLine.indexOf("' target='newwin")){
                    url = textLine.substring(textLine.indexOf("a href='")+8, textLine.indexOf("' target='newwin"));
                    // Links are upgraded to https so they can be loaded under Android's default
                    // cleartext restrictions.
                    url = url.replace("http:", "https:");
                    break;
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
            throw  e;
        }finally {}

        return url;
    }

    public static String getCurrentTyphoonKmzUrlUsa(String nameEn) throws Exception {
        String url = null;
        try {
            String rssUrl = "https://www.metoc.navy.mil/jtwc/rss/jtwc.rss";

            String tableText = Jsoup.parse(new URL(rssUrl), 5000).toString();

            String[] tableTextArr = tableText.split("\n");

            boolean hasFound = false;

            for(int i = 0; i < tableTextArr.length; i++){
                String textLine = tableTextArr[i];

                if(nameEn != null & !"".equals(nameEn) && textLine.toUpperCase().indexOf(nameEn.toUpperCase()) > 0){
                    hasFound = true;
                }

                // Unlike getCurrentTyphoonUrlUsa, reaching the Central/Eastern Pacific section
                // only clears the match and the scan goes on, so a later line naming the storm can
                // set it again.
                if(textLine.indexOf("Current Central/Eastern Pacific") > 0){
//                  현재 중앙 태평양 태풍 제외
                    hasFound = false;
                }

                if(!hasFound){
                    continue;
                }

                // Looks for the Google Earth overlay link of the matched storm instead of the
                // warning graphic.
                if(textLine.indexOf("Google Earth Overlay") > 0
                        && textLine.indexOf("a href='") < textLine.indexOf("' target='newwin")){
                    url = textLine.substring(textLine.indexOf("a href='")+8, textLine.indexOf("' target='newwin"));
                    url = url.replace("http:", "https:");
                    break;
                }
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
            throw  e;
        }finally {}

        return url;
    }

    /**
     * Converts one search or asset entry. A missing required field makes it log and return null,
     * which both callers skip.
     */
    private static TyphoonPathVo jsonToTyphoonPathVo(JSONObject jsonObj){
        TyphoonPathVo tp = null;

        try {
            String name = jsonObj.getString("name");
            String nameEn = jsonObj.getString("nameEn");
            String year = jsonObj.getString("year");
            String no = jsonObj.getString("seq");
            String timeOfArea = null;

            // isNull is true for an absent key as well as a JSON null. In that case the period
            // comes from the entry's own tmStartUtc and tmEndUtc fields; otherwise it comes from
            // the first header.
            if(jsonObj.isNull("headers")) {
                String tmStart = jsonObj.getString("tmStartUtc");
                String tmEnd = jsonObj.getString("tmEndUtc");
                // Both ends are converted by TimeUtil.utcToLocal and joined as start ~ end.
                timeOfArea = TimeUtil.utcToLocal(tmStart)+" ~ "+TimeUtil.utcToLocal(tmEnd);
            }else{
                JSONArray array = jsonObj.getJSONArray("headers");
                // An empty headers array leaves timeOfArea null while the storm itself is still
                // created.
                if(array.length() > 0){
                    JSONObject _jsonObj = array.getJSONObject(0);
                    String tmStart = _jsonObj.getString("tmStartUtc");
                    String tmEnd = _jsonObj.getString("tmEndUtc");
                    timeOfArea = TimeUtil.utcToLocal(tmStart)+" ~ "+TimeUtil.utcToLocal(tmEnd);
                }
            }

            tp = new TyphoonPathVo(year, no, name, nameEn, timeOfArea);

        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
        }finally {}

        return tp;
    }

    /**
     * Runs the same search service filtered by English name and year, and returns the tracks array
     * of the first result only.
     */
    public static JSONArray getTyphoonTracks(String year, String nameEn) throws Exception {
        JSONArray tracks = null;

        HttpURLConnection conn = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            String urlText = "https://www.weather.go.kr/w//renew2021/rest/typhoon/search.do?json=%7B%22nameEn%22%3A%22"+nameEn+"%22%2C%22startYear%22%3A%22"+year+"%22%2C%22endYear%22%3A%22"+year+"%22%2C%22startYear2%22%3A%222022%22%2C%22endYear2%22%3A%222023%22%2C%22startMonth%22%3A%221%22%2C%22endMonth%22%3A%2212%22%2C%22startMonth2%22%3A%221%22%2C%22endMonth2%22%3A%2212%22%2C%22effType%22%3A%220%22%2C%22sortType%22%3A%220%22%2C%22sortDir%22%3A%221%22%2C%22gubun%22%3A%221%22%7D&_=1689593513154";
            URL url = new URL(urlText);
            conn = (HttpURLConnection) url.openConnection();
            isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
            reader = new BufferedReader(isr);

            String resultText = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                resultText += line;
            }

            JSONArray jsonArr = new JSONArray(resultText);
            // An empty search result returns null rather than throwing; parse and network errors
            // are rethrown after logging.
            if(jsonArr.length() > 0){
                JSONObject jsonObj = jsonArr.getJSONObject(0);
                tracks = jsonObj.getJSONArray("tracks");
            }
        }catch(Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
            throw e;
        }finally {
            if(conn != null){
                try {conn.disconnect();} catch (Exception e){}
            }
            if(isr != null){try {isr.close();} catch (Exception e){}}
            if(reader != null){try {reader.close();} catch (Exception e){}}
        }

        return tracks;
    }
}
