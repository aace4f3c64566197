/*
 * Builds a series of cloud-layer images from satellite tiles: loadCloudData fetches a JSON list of
 * image times, takes the newest and stores twenty timestamps in a fresh shared CloudVo, and
 * loadCloudImage starts one thread per stored timestamp that downloads a 3×3 grid of tiles,
 * stitches them and turns brightness into white with matching alpha. Both steps work on the static
 * cloudVo, so loadCloudData must run first, as load does. loadCloudImage returns once its threads
 * are started; each thread bumps the CloudVo loaded count when it ends, whether it succeeded or
 * set isError.
 */
package com.rallevio.typhoon.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.rallevio.typhoon.vo.CloudVo;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class CloudHelper {
    public static CloudVo cloudVo = null;

    /**
     * If the data step throws, the exception propagates and no images are requested.
     */
    public static void load() throws Exception {
        loadCloudData();
        loadCloudImage();
    }

    public static void loadCloudData() throws Exception {

        // Created before the request so that isError can be set on it when the fetch fails.
        cloudVo = new CloudVo();

        String URL = "https://www.weather.go.kr/wgis-nuri/wmts/sat?type=GK2A_EA_IR105";
        HttpURLConnection uCon = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try  {
            Log.i("DATA", URL);
            URL coordinateURL = new URL(URL);
            uCon = (HttpURLConnection) coordinateURL.openConnection();
            streamReader = new InputStreamReader(uCon.getInputStream(), "UTF-8");
            reader = new BufferedReader(streamReader);

            String line = "";
            String jsonData = "";
            while ((line = reader.readLine()) != null) {
                jsonData += line;
            }
            Log.e("CAST", jsonData);
            JSONArray arr = new JSONArray(jsonData);
            // The last element is taken as the newest; an empty array gives index -1, so
            // getJSONObject throws and the catch below flags the failure and rethrows.
            JSONObject jObj = arr.getJSONObject(arr.length()-1);

            String dateStr = jObj.getString("date");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            // The "T" separator is swapped for a space to match the parse pattern and swapped back
            // whenever a timestamp is formatted.
            cal.setTime(sdf.parse(dateStr.replace("T", " ")));
            // 1000 / 50 gives 20 iterations, each stepping 20 minutes back, so the timestamps run
            // from the newest time down to 380 minutes before it.
            for(int i = 0; i < 1000 / 50; i++) {
                Log.d("CAST", "DATE : " + sdf.format(cal.getTime()).replace(" ", "T"));
                cloudVo.addItem(0, sdf.format(cal.getTime()).replace(" ", "T"));
                cal.add(Calendar.MINUTE, -20);
            }
        }  catch (Exception e){
            Log.e("Error",Log.getStackTraceString(e));
            // Flags the shared result before rethrowing so code that only inspects cloudVo still
            // sees the failure.
            cloudVo.isError = true;
            throw e;
        }finally {
            if (uCon != null) {
                try {
                    uCon.disconnect();
                } catch (Exception e) {
                }
            }
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void loadCloudImage() throws Exception {

        final String[] imgIdxs = {"0/0", "0/1", "0/2", "1/0", "1/1", "1/2", "2/0", "2/1", "2/2"};

        for(int i = 0; i < cloudVo.itemSize(); i++) {

            final ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
            final CloudVo.CloudItem item = cloudVo.getItem(i);
            final int idx = i;
            // Each thread starts 200 ms after the previous one, so with 20 items the loop itself
            // takes about four seconds.
            Thread.sleep(200);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        for(int i = 0; i < imgIdxs.length; i++) {
                            // The tile position fills the path and the item's timestamp is
                            // appended as the date parameter.
                            String imgURL = "https://www.weather.go.kr/wgis-nuri/wmts/GK2A-3/4/{IMG_IDX}.png?area=undefined&type=GK2A_EA_IR105&date=".replace("{IMG_IDX}", imgIdxs[i]) + item.yyyyMMdd_HHmmss;
                            Log.d("CAST", "IDX : " + idx + ", IMG_URL : " + imgURL);
                            Bitmap bitmap = null;

                            // up to 5 attempts per tile
                            for(int cnt = 0; cnt < 5; cnt++) {
                                Thread.sleep(100);
                                bitmap = getImage(imgURL);
                                if(bitmap != null) break;
                            }

                            // A tile that fails all five attempts is dropped, so the count check
                            // below throws and the item is flagged.
                            if(bitmap != null) bitmapList.add(bitmap);
                        }
                        Log.d("CAST", "IDX : " + idx + ", 이미지 얻기");
                        Log.d("CAST", "IMAGE SIZE : " + bitmapList.size());
                        if(bitmapList.size() != 9) throw new Exception("구름 이미지 추출 실패.");
                        // Tiles are 256 px, giving a 768 × 768 grid; tile i goes to column i % 3
                        // and row i / 3, e.g. position 5 ("1/2") lands at left 512, top 256.
                        Bitmap cloudBmp = Bitmap.createBitmap(256*3, 256*3, Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint();
                        Canvas canvas = new Canvas(cloudBmp);
                        for(int i = 0; i < bitmapList.size(); i++) {
                            Bitmap bmp = bitmapList.get(i);
                            if(bmp != null) {
                                int left = (256*3/3) * (i % 3);
                                int top = (256*3/3) * (i / 3);
                                Log.d("CAST", "LEFT : " + left + ", TOP : " + top);
                                canvas.drawBitmap(bmp, left, top, paint);
                                bmp.recycle(); //release bitmap memory
                            }
                        }
                        Log.d("CAST", "IDX : " + idx + ", 이미지 합치기");
                        int[] bmpPixels = new int[cloudBmp.getHeight() * cloudBmp.getWidth()];
                        cloudBmp.getPixels(bmpPixels, 0, cloudBmp.getWidth(), 0, 0, cloudBmp.getWidth(), cloudBmp.getHeight());
                        // turn pixel brightness into the alpha of a white pixel
                        for (int i = 0, length = bmpPixels.length; i < length; i++) {
                            // XOR clears the alpha byte of an opaque pixel, leaving its 24-bit RGB
                            // value scaled to 0–255: 0xFFFFFFFF gives 16777215 and alpha 255,
                            // opaque black gives 0, and 0xFF808080 gives 8421504, about 128; red,
                            // as the high byte, dominates.
                            double alpha = (bmpPixels[i] ^ 0xff000000)/16777215.0 * 255.0;
                            bmpPixels[i] = Color.argb((int)alpha, 255, 255, 255);
                        }
                        cloudBmp.setPixels(bmpPixels, 0, cloudBmp.getWidth(), 0, 0, cloudBmp.getWidth(), cloudBmp.getHeight());
                        Log.d("CAST", "IDX : " + idx + ", 이미지 구름 추출");
                        Log.d("CAST", "CLOUD IMAGE : " + (cloudBmp == null ? "NULL" : cloudBmp));
                        item.bitmap = cloudBmp;
                        Log.d("CAST", "item.bitmap : " + (item.bitmap == null ? "NULL" : item.bitmap));
                    }catch (Exception e) {
                        item.isError = true;
                    } finally {
                        // Counted under the lock on cloudVo because the worker threads finish
                        // concurrently.
                        synchronized (cloudVo) {
                            cloudVo.addLoadedCnt();
                        }
                    }
                }
            };
            thread.start();
        }
        Log.d("CAST", "----------------------------------------------------");
        Log.d("CAST", "구름 이미지 완료");
        Log.d("CAST", "----------------------------------------------------");
    }

    /**
     * Downloads one tile with Picasso's blocking get on the calling worker thread; any failure is
     * logged.
     */
    public static Bitmap getImage(String _url) throws Exception {
        try{
            return Picasso.get().load(_url).get();
        }catch (Exception e) {
            Log.e("Error",Log.getStackTraceString(e));
            // null lets loadCloudImage try the tile again
            return null;
        }
    }
}
