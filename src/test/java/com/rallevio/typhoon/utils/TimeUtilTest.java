/*
 * Checks utcToLocal with the default zone fixed to Asia/Seoul (UTC+9), restoring the zone
 * afterwards. A late-evening UTC stamp rolls over into the next day and year, and input that is
 * not a time, or null, gives an empty string.
 */
package com.rallevio.typhoon.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /** A UTC yyyyMMddHHmm stamp in the device zone; null or unparsable input gives "". */
    @Test
    public void utcToLocal() {
        TimeZone tz = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            assertEquals("2023-08-01 09:00", TimeUtil.utcToLocal("202308010000"));
            assertEquals("2024-01-01 06:00", TimeUtil.utcToLocal("202312312100"));
            assertEquals("", TimeUtil.utcToLocal("typhoon"));
            assertEquals("", TimeUtil.utcToLocal(null));
        } finally {
            TimeZone.setDefault(tz);
        }
    }
}
