/*
 * Starts SplashActivity under Robolectric and pumps the main looper until it has started
 * MainActivity and WeatherApi reports its typhoon list as loaded. It then checks the order of that
 * list: current typhoons first, then searched past ones, then bundled ones. The test reads and
 * resets static state in WeatherApi and ADHelper, so each run must begin from cleared values.
 */
package com.rallevio.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // WeatherServer is started before the statics are reset, ahead of the loads the activity
        // makes during setup.
        WeatherServer.start();
        // The list and both flags are static, so a previous test in the same JVM could leave them
        // filled or set. Without this reset, the loop below could stop early and the row
        // comparison would see stale entries.
        WeatherApi.typhoonPathVoList.clear();
        WeatherApi.isLoadedTyphoonInfos = false;
        ADHelper.isLoadedOpenAd = false;
    }

    /** The list loads (search, current typhoons, bundled asset), the ad fails, MainActivity starts. */
    @Test
    public void loadsListThenStartsMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // A 20-second cap on the polling loop, so a load that never finishes fails the assertions
        // instead of hanging the run.
        long deadline = System.currentTimeMillis() + 20_000;
        // The loop keeps going until two things have happened: MainActivity was started and the
        // typhoon list load has finished. The activity may start MainActivity before the list is
        // done.
        while ((next == null || !WeatherApi.isLoadedTyphoonInfos) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // Runs the tasks posted to the main thread, where the results of the background loads
            // and the start of the next screen are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so it is only read while next
            // is still null; otherwise the captured intent would be lost on the following pass.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Current typhoons are numbered within the present year, so their expected rows are built
        // from the clock rather than fixed.
        String y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        List<String> rows = new ArrayList<>();
        // Each row is "year/no", plus "*" when the entry is current. For example, a current no. 25
        // this year gives "<year>/25*", and 2025 no. 12 gives "2025/12".
        for (TyphoonPathVo vo : WeatherApi.typhoonPathVoList) rows.add(vo.year + "/" + vo.no + (vo.isCurrent ? "*" : ""));
        // current ones in front (reverse of newest-first), then the KMA search 2024.., then assets/typhoon.json
        List<String> expected = new ArrayList<>();
        // Entries from OldScreens.lastYearEntries() come first, each marked current. The same loop
        // proves that every current entry precedes all past ones.
        for (String e : OldScreens.lastYearEntries()) expected.add(e + "*");
        expected.addAll(List.of(y + "/25*", y + "/26*", "2025/12", "2025/5", "2024/9",
                "2023/6", "2023/2", "2022/14", "2022/11", "2021/14", "2020/9", "2019/13"));
        assertEquals(expected, rows);
    }
}
