package com.rallevio.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SplashActTest extends OldScreens {

    /** The older splash ends in MainActivity with SplashActivity's list, no entry twice. */
    @Test
    public void splashActLeadsToMainActivityWithTheSameList() throws Exception {
        List<String> expected = splash(SplashActivity.class);
        List<String> rows = splash(SplashAct.class);
        assertEquals(expected, rows);
        assertEquals(rows.size(), new HashSet<>(rows).size());
        assertTrue(rows.get(0), rows.get(0).endsWith("current"));
        assertTrue(rows.contains("2025/12 새벽 past"));
    }

    /** Runs a splash until it starts MainActivity and the bundled list is in; the list's rows. */
    private static List<String> splash(Class<? extends Activity> type) throws Exception {
        WeatherApi.typhoonPathVoList.clear();
        WeatherApi.isLoadedTyphoonInfos = false;
        Activity act = start(type, null);
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // SplashAct waits for both loads before the ad step; SplashActivity only for the first.
        if (type == SplashAct.class) assertTrue(WeatherApi.isLoadedTyphoonInfos);
        await(() -> WeatherApi.isLoadedTyphoonInfos);
        List<String> rows = new ArrayList<>();
        for (TyphoonPathVo vo : WeatherApi.typhoonPathVoList) {
            rows.add(vo.year + "/" + vo.no + " " + vo.name + (vo.isCurrent ? " current" : " past"));
        }
        return rows;
    }
}
