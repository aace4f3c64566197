package com.rallevio.typhoon.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallevio.typhoon.vo.KorTyphoonVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class KorTyphoonApiTest {

    /** NARAE is in RTKO63: its path file after the header line and its three radius blocks; GARAM is in neither table. */
    @Test
    public void readsTablesPathAndRadiusBlocks() throws Exception {
        WeatherServer.start();
        KorTyphoonVo vo = KorTyphoonApi.getInfo("25");

        assertEquals(22, vo.pathList.size()); // the track to the latest bulletin and its forecast
        KorTyphoonVo.Path first = vo.pathList.get(0);
        assertEquals(9.8, first.lat, 0);
        assertEquals(146.2, first.lng, 0);
        assertEquals("괌 남동쪽 약 620 km 부근 해상", first.msg);
        assertEquals("TD", first.type);
        assertTrue(first.date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        assertTrue(vo.normal70List.size() > 3);
        assertEquals(37, vo.normal15List.size());
        assertEquals(37, vo.normal25List.size());
        // rings around the latest position (22.9, 128.8): 520 km and 170 km to the north first
        assertEquals(22.9 + 520 / 111.0, vo.normal15List.get(0)[0], 0.1);
        assertEquals(22.9 + 170 / 111.0, vo.normal25List.get(0)[0], 0.1);

        assertNull(KorTyphoonApi.getInfo("26"));
    }

    /** Path rows with fewer than nine fields, or an empty needed field, are skipped. */
    @Test
    public void pathSkipsShortRows() throws Exception {
        String path = "time,lat,lon,message,pressure,wind,r15,r25,type\n"
                + "202608010000,10.0,140.0,a,1000,20,0,0,TD\n"
                + "202608010600,10.5,139.5,b,998,22\n"
                + "202608011200,,139.0,c,996,24,0,0,TS\n"
                + "202608011800,11.5,138.5,d,990,26,100,0,TS\n";
        Method m = KorTyphoonApi.class.getDeclaredMethod("getTyphoonPath", String.class, KorTyphoonVo.class);
        m.setAccessible(true);
        KorTyphoonVo vo = new KorTyphoonVo();
        m.invoke(null, KmzHelperTest.serve(path.getBytes(StandardCharsets.UTF_8)), vo);

        assertEquals(2, vo.pathList.size());
        assertEquals("2026-08-01 00:00 a", vo.pathList.get(0).date + " " + vo.pathList.get(0).msg);
        assertEquals("2026-08-01 18:00 TS", vo.pathList.get(1).date + " " + vo.pathList.get(1).type);
    }
}
