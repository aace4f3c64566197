/*
 * Holds an ordered list of timestamped cloud frames, each with a bitmap and ground overlay
 * options, plus a cursor over that list. next, previous, autoReverse and setCurrentIndex move the
 * cursor, and the getters read the frame it points to. An out-of-range cursor gives null or an
 * empty string instead of an exception. addLoadedCnt counts finished frames and sets isLoaded when
 * the count reaches the item count. The time getters read a frame's stamp as UTC and format it in
 * the device zone.
 */
package com.rallevio.typhoon.vo;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class CloudVo {

    public int loadedBitmapCount = 0;
    public int errorBitmapCount = 0;
    public int currentIndex = 0;
    public boolean isError = false;
    public boolean isLoaded = false;
    /**
     * Only addLoadedCnt changes this, and it is compared against the item count.
     */
    private int loadedCnt =0;



    ArrayList<CloudItem> items = new ArrayList<>();
    public LatLng position = new LatLng(22.2, 133.9);
    public float width = 9450000.0f;

    public LatLng southWestLatLng = new LatLng(-20.51690512527257, 87.75805313140154);
    public LatLng northEastLatLng = new LatLng(64.91585165392351, -179.96201924979687);


    /**
     * The frame goes to the front while the cursor moves to the last slot, e.g. with two frames
     * present the new one is at 0 and the cursor becomes 2.
     */
    public void addItem(int index, String yyyyMMdd_HHmmss) {
        items.add(0, new CloudItem(yyyyMMdd_HHmmss));
        currentIndex = (items.size() -1);
    }

    public void addItem(String yyyyMMdd_HHmmss) {
        items.add(new CloudItem(yyyyMMdd_HHmmss));
        currentIndex = (items.size() -1);
    }

    /**
     * A bad index returns null instead of throwing.
     */
    public CloudItem getItem(int idx) {
        if (items.size() > idx && idx >= 0) {
            return items.get(idx);
        } else {
            return null;
        }
    }

    public int itemSize() {
        return items.size();
    }

    public void removeItem(int idx) {
        // An invalid idx throws IndexOutOfBoundsException, and removing the only frame leaves the
        // cursor at -1.
        items.remove(idx);
        // A cursor on the removed last frame moves to the new last one.
        if (currentIndex >= items.size()) currentIndex = items.size() - 1;
    }

    /**
     * isLoaded flips once the count equals the frame count, e.g. three frames need three calls,
     * and nothing here sets it back to false.
     */
    public void addLoadedCnt() {
        loadedCnt++;

        if (itemSize() == loadedCnt) {
            isLoaded = true;
        }
    }

    /**
     * With an empty list or a cursor out of range, the caught exception yields null.
     */
    public GroundOverlayOptions getCurrentOverlayCloud(){
        try {
            return items.get(currentIndex).overlayCloud;
        } catch (Exception exp) {
            return null;
        }
    }




    public int getCurrentIndex() {
        return currentIndex;
    }



    /**
     * Negative or too-large values are ignored and leave the cursor unchanged.
     */
    public void setCurrentIndex(int idx) {

        if( idx < 0 ){
            return ;
        }

        if( idx >= items.size() ){
            return ;
        }

        currentIndex = idx;

    }

    public Bitmap getCurrentBitmap() {
        try {
            CloudItem item = items.get(currentIndex);

            Log.d("CAST", item.yyyyMMdd_HHmmss);
            return item.bitmap;

        } catch (Exception exp) {
            return null;
        }
    }

    /**
     * The stamp must read yyyy-MM-dd HH:mm:ss, with T or a space between date and time, and any
     * other form is logged and returns "". A frame stamped 06:00 UTC shows as 15:00 plus the
     * weekday on a UTC+9 device.
     */
    public String getCurrentTime() {
        try {
            CloudItem item = items.get(currentIndex);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Calendar calendar = Calendar.getInstance();
            Date date = format.parse(item.yyyyMMdd_HHmmss.replace("T", " ") );
            calendar.setTime(date);

            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm E");
            format2.setTimeZone(TimeZone.getDefault());

            return format2.format(calendar.getTime());

        } catch (Exception exp) {
            Log.e("ERR", Log.getStackTraceString(exp));
            return "";
        }
    }

    public String getStartTime() {
        try {
            CloudItem item = items.get(0);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Calendar calendar = Calendar.getInstance();
            Date date = format.parse(item.yyyyMMdd_HHmmss.replace("T", " ") );
            calendar.setTime(date);

            // The newline puts month-day and time on separate lines.
            SimpleDateFormat format2 = new SimpleDateFormat("MM-dd\nHH:mm");
            format2.setTimeZone(TimeZone.getDefault());

            return format2.format(calendar.getTime());

        } catch (Exception exp) {
            Log.e("ERR", Log.getStackTraceString(exp));
            return "";
        }
    }

    public String getEndTime() {
        try {
            // An empty list makes the index -1, and the caught exception returns "".
            CloudItem item = items.get(items.size()-1);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Calendar calendar = Calendar.getInstance();
            Date date = format.parse(item.yyyyMMdd_HHmmss.replace("T", " ") );
            calendar.setTime(date);

            SimpleDateFormat format2 = new SimpleDateFormat("MM-dd\nHH:mm");
            format2.setTimeZone(TimeZone.getDefault());

            return format2.format(calendar.getTime());

        } catch (Exception exp) {
            Log.e("ERR", Log.getStackTraceString(exp));
            return "";
        }
    }

    /**
     * At the first frame this returns false and the cursor does not move.
     */
    public boolean previous(){
        if( isStartCurrent() ) return false;

        currentIndex--;
        return true;
    }

    /**
     * 한바퀴 돈 상태면 0으로 초기화 시켜주고 true return
     */
    public boolean autoReverse(){

        if(isEndCurrent()) {
            currentIndex = 0;
        } else {
            currentIndex ++;
        }
        // The result is true whether or not the cursor wrapped.
        return true;
    }

    public boolean next() {

        // At the last frame this returns false and the cursor does not move.
        if( isEndCurrent() ) return false;

        currentIndex++;
        return true;
    }

    public boolean isEndCurrent(){
        // On an empty list this is true only when the cursor is -1, as happens after the last
        // frame is removed.
        return currentIndex == items.size() -1;
    }

    public boolean isStartCurrent(){
        return currentIndex == 0;
    }


    /**
     * This is a non-static inner class, so each frame is created through a CloudVo, and its bitmap
     * and overlay stay null until callers set them.
     */
    public class CloudItem {
        public Bitmap bitmap;
        public GroundOverlayOptions overlayCloud;
        public String yyyyMMdd_HHmmss;

        public boolean isError = false;

        public CloudItem (String yyyyMMdd_HHmmss) {
            this.yyyyMMdd_HHmmss = yyyyMMdd_HHmmss;
        }
    }
}
