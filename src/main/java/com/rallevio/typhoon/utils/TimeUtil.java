/*
 * Converts a UTC timestamp in yyyyMMddHHmm form to yyyy-MM-dd HH:mm in the device's default time
 * zone, logging both values and returning an empty string when parsing fails.
 */
package com.rallevio.typhoon.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    // UTC 형식으로 넘어온 Date
    public static String utcToLocal(String utcTime) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf1.parse(utcTime);

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The same instant is printed in the local zone, so an input ending in 0300 becomes
            // 12:00 on a device set to UTC+9.
            sdf2.setTimeZone(TimeZone.getDefault());
            String resultTime = sdf2.format(date);

            Log.i("Time", "UTC : " + utcTime);
            Log.i("Time", TimeZone.getDefault() + " : " + resultTime);

            return resultTime;

        } catch (Exception exp) {
            return "";
        }
    }
}
