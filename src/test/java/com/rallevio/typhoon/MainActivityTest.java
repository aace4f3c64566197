/*
 * Tests MainActivity's typhoon list against the data the splash screen would load. setUp clears
 * WeatherApi's shared list, fills it from WeatherServer and from the bundled asset, then builds
 * the activity. Expected rows are written as "#year" for a title row and as the typhoon number
 * otherwise. before holds the rows for last year's current typhoons, which come first around New
 * Year. One test checks the rows, their views, the text filter, its clear icon and the exit
 * dialog; the other checks which screen a tap starts and the extras it carries.
 */
package com.rallevio.typhoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathTitleVo;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The device's current year as text; the rows for the current typhoons are expected under this
     * title.
     */
    static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    MainActivity activity;
    ListView list;
    /** Last year's entries of the current typhoons, and their rows, which come first around New Year. */
    List<String> lastYear = OldScreens.lastYearEntries(), before = new ArrayList<>();

    @Before
    public void setUp() {
        // the list as SplashActivity loads it, from the stand-in and the bundled asset
        WeatherServer.start();
        // The list is shared through the class, so clearing it stops one test's entries from being
        // added again in the next.
        WeatherApi.typhoonPathVoList.clear();
        WeatherApi.loadTyphoonPaths(2024, Integer.parseInt(Y));
        WeatherApi.loadOldTyphoonPathList(RuntimeEnvironment.getApplication());
        // Built after both loads, so the rows are read without waiting for the list to fill.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_typhoon);
        // For example, entries "2025/25" and "2025/26" give before as "#2025", "25", "26". When
        // lastYearEntries is empty, before stays empty.
        for (String e : lastYear) {
            if (before.isEmpty()) before.add("#" + e.split("/")[0]);
            before.add(e.split("/")[1]);
        }
    }

    /**
     * Renders the adapter's items in the same notation as the expected lists, so whole lists can
     * be compared at once.
     */
    private List<String> rows() {
        List<String> l = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            l.add(o instanceof TyphoonPathTitleVo ? "#" + ((TyphoonPathTitleVo) o).year : ((TyphoonPathVo) o).no);
        }
        return l;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Year title rows, current typhoons marked, the filter, the clear icon, back asks. */
    @Test
    public void listFilterClearAndBack() {
        // k is the number of leading New Year rows, 0 for most of the year, so this year's title
        // row sits at index k.
        int k = before.size();
        List<String> all = new ArrayList<>(before);
        // Twenty rows: each year, newest first, has a title followed by its typhoon numbers in the
        // order the data lists them.
        all.addAll(List.of("#" + Y, "25", "26", "#2025", "12", "5", "#2024", "9", "#2023", "6", "2",
                "#2022", "14", "11", "#2021", "14", "#2020", "9", "#2019", "13"));
        assertEquals(all, rows());
        // Passing a null convertView makes each call build a fresh row, so the views checked for
        // different positions never share widgets.
        assertEquals(Y, text(list.getAdapter().getView(k, null, list), R.id.tv_year));
        // From k, the positions are the title, no. 25 and no. 26, then 2025's title at k + 3 and
        // its no. 12 at k + 4.
        View now = list.getAdapter().getView(k + 1, null, list);
        assertEquals(View.VISIBLE, now.findViewById(R.id.iv_current).getVisibility());
        assertEquals("제25호 태풍", text(now, R.id.tv_no));
        assertEquals("나래(NARAE)", text(now, R.id.tv_name));
        View old = list.getAdapter().getView(k + 4, null, list);
        assertEquals(View.GONE, old.findViewById(R.id.iv_current).getVisibility());
        assertEquals("새벽(SAEBYEOK)", text(old, R.id.tv_name));
        assertEquals(View.VISIBLE, old.findViewById(R.id.tv_desc).getVisibility());

        EditText search = activity.findViewById(R.id.et_search);
        View clear = activity.findViewById(R.id.iv_clear_text);
        assertEquals(View.GONE, clear.getVisibility());
        // Filtering by year keeps that year's title and both of its typhoons.
        search.setText("2025");
        assertEquals(List.of("#2025", "12", "5"), rows());
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.setText("나래");
        // With the name filter, the New Year rows keep at most their title and no. 25, which comes
        // first. For example, k = 3 keeps "#2025" and "25", and k = 0 keeps nothing.
        List<String> narae = new ArrayList<>(before.subList(0, Math.min(k, 2)));
        narae.addAll(List.of("#" + Y, "25"));
        assertEquals(narae, rows());
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // Clearing the filter brings back all 20 + k rows.
        assertEquals(20 + k, list.getAdapter().getCount());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("태풍 앱을 종료하시겠습니까?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the work posted by the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** A current typhoon opens TyphoonNowActivity, a past one TyphoonOldActivity, a title nothing. */
    @Test
    public void tapOpensDetailScreen() {
        int k = before.size();
        // Position k is a title row, so the tap must start nothing.
        list.performItemClick(null, k, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, k + 1, 0);
        Intent now = shadowOf(activity).getNextStartedActivity();
        assertEquals(TyphoonNowActivity.class.getName(), now.getComponent().getClassName());
        assertArrayEquals(new String[]{Y, "25", "나래", "NARAE"}, new String[]{now.getStringExtra("YEAR"),
                now.getStringExtra("NO"), now.getStringExtra("NAME"), now.getStringExtra("NAME_EN")});
        // The shared list holds only typhoon entries, without title rows, so index lastYear.size()
        // skips last year's entries and reaches this year's no. 25.
        TyphoonPathVo vo = WeatherApi.typhoonPathVoList.get(lastYear.size());
        assertArrayEquals(vo.alertTimeList.toArray(), now.getStringArrayExtra("TIME"));
        assertArrayEquals(vo.imageUrlList.toArray(), now.getStringArrayExtra("URL"));
        // Without this check, two empty arrays would also pass the comparisons above.
        assertTrue(now.getStringArrayExtra("TIME").length > 0);

        list.performItemClick(null, k + 4, 0);
        Intent old = shadowOf(activity).getNextStartedActivity();
        assertEquals(TyphoonOldActivity.class.getName(), old.getComponent().getClassName());
        assertArrayEquals(new String[]{"2025", "12", "새벽", "SAEBYEOK"}, new String[]{old.getStringExtra("YEAR"),
                old.getStringExtra("NO"), old.getStringExtra("NAME"), old.getStringExtra("NAME_EN")});
    }
}
