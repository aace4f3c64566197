/*
 * Tests the older screens, which read pages and images served by WeatherServer. Each test builds a
 * screen through OldScreens.start, then waits with await, which runs the main looper, or waitFor,
 * which does not. Loads run on worker threads, so each check on loaded content follows a wait for
 * the data or for the loading view to hide. The tests cover the current-typhoon page and its
 * spinner, the path list and its filter, the map's markers and line, the bulletin detail, the
 * satellite cases, the year images and the photo view.
 */
package com.rallevio.typhoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.rallevio.typhoon.bean.TyphoonPathVo;
import com.rallevio.typhoon.helper.KmaHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/** The older screens that read the KMA pages and images from the stand-in. */
public class OlderScreensTest extends OldScreens {

    /** The KMA current-typhoon page, and another current typhoon chosen. */
    @Test
    public void nowPathShowsTheCurrentTyphoonAndLoadsTheOneChosen() throws Exception {
        TyphoonNowPathAct act = start(TyphoonNowPathAct.class, null);
        TextView title = act.findViewById(R.id.tv_title);
        Spinner more = act.findViewById(R.id.sp_more);
        // The spinner's adapter is set only on the first successful reply, and loaded confirms the
        // handler has finished.
        await(() -> more.getAdapter() != null && loaded(act));
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("제25호 태풍 나래(NARAE)"));
        assertEquals(640, shown(act, R.id.iv_image).getWidth());
        assertEquals(2, more.getCount());
        // The spinner's items are plain name strings, so the item at a position equals its label.
        assertEquals("제26호 가람(GARAM)", more.getItemAtPosition(1));
        // Position 1 differs from the selected index 0, so the listener loads that typhoon's page.
        // The title changes once its handler message has run.
        more.setSelection(1);
        await(() -> title.getText().toString().startsWith("제26호 태풍 가람(GARAM)"));
    }

    /** This year back to 2001, the name filter, a tap opens the map with its extras. */
    @Test
    public void pathListFiltersByNameAndOpensTheMap() throws Exception {
        TyphoonPathAct act = start(TyphoonPathAct.class, null);
        ListView list = act.findViewById(R.id.lv_typhoon_path);
        // while a later year waits for the screen, the shown list has not grown behind the list view's back
        await(() -> list.getAdapter() != null);
        // waitFor does not run the main looper, so the message with code 2 stays queued and the
        // next comparison runs while it is still pending.
        waitFor(() -> act.searchHandler.hasMessages(2));
        assertEquals(list.getCount(), list.getAdapter().getCount());
        await(() -> act.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        // this year's two current typhoons (in either half of the year), then 2025's and 2024's
        assertEquals(Set.of("가람", "나래"), Set.copyOf(names(list).subList(0, 2)));
        assertEquals(List.of("새벽", "보라", "다온"), names(list).subList(2, 5));
        ((EditText) act.findViewById(R.id.et_filter)).setText("보라");
        assertEquals(List.of("보라"), names(list));
        list.performItemClick(null, 0, 0);
        Intent map = shadowOf(act).getNextStartedActivity();
        assertEquals(TyphoonPathMapAct.class.getName(), map.getComponent().getClassName());
        assertEquals("2025", map.getStringExtra("TYPHOON_YEAR"));
        assertEquals("5", map.getStringExtra("TYPHOON_NO"));
        assertEquals("보라", map.getStringExtra("TYPHOON_NAME"));
        // The path extra is a JSON array with one element per track point: 11 for 2025's no. 5.
        assertEquals(11, new JSONArray(map.getStringExtra("PATH_JSON_STR")).length());
    }

    /** One track, markers by type and size, the red line; the info icon opens the detail. */
    @Test
    public void pathMapDrawsTheTrackAndOpensTheDetail() throws Exception {
        // The track is fetched directly through KmaHelper, and its fields are passed as the same
        // extras the list screen sends.
        TyphoonPathVo vo = KmaHelper.getTyphoonPathList("2025", "7", "12").get(0);
        TyphoonPathMapAct act = start(TyphoonPathMapAct.class, mapIntent(vo.year, vo.no, vo.name, vo.pathArray.toString()));
        GoogleMap map = map(act);
        // b, s, m and g are the begin, small, middle and big marker icons.
        int b = R.drawable.path_begin, s = R.drawable.path_small, m = R.drawable.path_middle, g = R.drawable.path_big;
        // One marker per track point in track order: the first uses the begin icon, the last the
        // end icon, and those between follow each point's size.
        assertArrayEquals(new int[] {b, s, s, m, m, g, g, g, m, m, m, R.drawable.path_end}, icons(map));
        assertEquals("2025-09-08 15:00 소형", map.getMarkers().get(1).getTitle());
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.RED, line.getColor());
        // The line joins all 12 points, one more than the markers checked as sized points.
        assertEquals(12, line.getPoints().size());
        assertEquals(24.8, map.getCameraTarget().latitude, 1e-9);

        act.findViewById(R.id.iv_info).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(TyphoonPathDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the year, number and name of the track being shown.
        assertEquals(List.of("2025", "12", "새벽"),
                List.of(detail.getStringExtra("YEAR"), detail.getStringExtra("NO"), detail.getStringExtra("NAME")));
    }

    /** TyphoonPathMapAct's icon rule: type 0 begins whatever the size, 초대형 is super, another size keeps
     * the begin icon; a point with a missing key ends the loop, keeping the markers so far and no line. */
    @Test
    public void pathMapIconRuleAndABrokenPoint() throws Exception {
        // A point template with placeholders for type and size; the position, time and place are
        // the same for every point.
        String p = "{\"type\":%d,\"lon\":130,\"lat\":20,\"tmFc\":\"202508010000\",\"size\":\"%s\",\"loc\":\"x\"}";
        // Five points: type 0 small, type 1 super-large, type 1 with an unknown size, a point with
        // only its type, and type 1 with an empty size, which is never reached.
        String track = "[" + String.format(p, 0, "소형") + "," + String.format(p, 1, "초대형") + "," + String.format(p, 1, "?")
                + ",{\"type\":1}," + String.format(p, 1, "") + "]";
        GoogleMap map = map(start(TyphoonPathMapAct.class, mapIntent("2025", "1", "x", track)));
        // Begin for type 0, super for the super-large point, and begin again for the unknown size.
        // The fourth point ends the loop before any line is drawn.
        assertArrayEquals(new int[] {R.drawable.path_begin, R.drawable.path_super, R.drawable.path_begin}, icons(map));
        assertTrue(map.getPolylines().isEmpty());
    }

    /** A typhoon's bulletins, the first one's image, then the image of the one chosen. */
    @Test
    public void pathDetailOffersTheBulletinsAndShowsTheChosenImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyphoonPathDetailAct.class)
                .putExtra("YEAR", "2025").putExtra("NO", "12").putExtra("NAME", "새벽");
        TyphoonPathDetailAct act = start(TyphoonPathDetailAct.class, intent);
        Spinner alerts = act.findViewById(R.id.sp_alert);
        // The spinner selects its first bulletin once the list is set, so the first image loads
        // without any tap.
        await(() -> shown(act, R.id.iv_image) != null && loaded(act));
        assertEquals("새벽", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // Twelve bulletins, labelled through SpinnerItem's toString.
        assertEquals(12, alerts.getCount());
        assertEquals("2025.09.08 03:00 발표", alerts.getItemAtPosition(0).toString());
        Bitmap first = shown(act, R.id.iv_image);
        assertEquals(740, first.getWidth());
        alerts.setSelection(11);
        // The comparison is by identity: it waits until a different bitmap object is shown and
        // loading has finished.
        await(() -> shown(act, R.id.iv_image) != first && loaded(act));
    }

    /** The satellite cases; a tap opens the case's page in TyphoonSatWebAct. */
    @Test
    public void satListOpensTheCasePage() throws Exception {
        TyphoonSatAct act = start(TyphoonSatAct.class, null);
        ListView list = act.findViewById(R.id.lv_typhoon_sat);
        assertEquals(64, list.getCount());
        // The satellite case at position 3 must carry this page address in its URL extra.
        list.performItemClick(null, 3, 3);
        Intent intent = shadowOf(act).getNextStartedActivity();
        String url = "http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2012071615&edate=2012071912";
        assertEquals(url, intent.getStringExtra("URL"));
        // The recorded intent is used to build TyphoonSatWebAct, so the web screen reads the same
        // URL extra.
        TyphoonSatWebAct web = start(TyphoonSatWebAct.class, intent);
        assertEquals("2012 카눈 (07월)", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_internet)).getLastLoadedUrl());
    }

    /** The years from this one back to 2001; a tap shows that year's track image. */
    @Test
    public void yearListShowsTheTappedYearsImage() throws Exception {
        TyphoonYearAct act = start(TyphoonYearAct.class, null);
        ListView list = act.findViewById(R.id.lv_typhoon_year);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // One row per year from this year down to 2001: in 2026, that is 26 rows.
        assertEquals(thisYear - 2000, list.getCount());
        // Rows descend from index 0, the current year, so 2025 sits at thisYear - 2025; in 2026
        // that is position 1.
        int pos = thisYear - 2025;
        View row = list.getAdapter().getView(pos, null, list);
        assertEquals("2025년", ((TextView) row.findViewById(R.id.tv_year)).getText().toString());
        // No image is shown before a tap.
        assertNull(shown(act, R.id.iv_image));
        list.performItemClick(row, pos, pos);
        await(() -> shown(act, R.id.iv_image) != null && loaded(act));
        assertEquals(740, shown(act, R.id.iv_image).getWidth());
    }

    /** The current satellite image. */
    @Test
    public void photoViewShowsTheSatelliteImage() throws Exception {
        PhotoViewAct act = start(PhotoViewAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoViewAct.class).putExtra("TITLE", "위성 사진"));
        // The action bar title comes from the TITLE extra; the image is shown once loading is
        // done.
        await(() -> loaded(act));
        assertEquals("위성 사진", act.getSupportActionBar().getTitle());
        assertNotNull(shown(act, R.id.pv_image));
        assertEquals(800, shown(act, R.id.pv_image).getWidth());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The list's items are the bean-package TyphoonPathVo, and the names are read in list
        // order.
        for (int i = 0; i < list.getCount(); i++) names.add(((TyphoonPathVo) list.getItemAtPosition(i)).name);
        return names;
    }

    /**
     * Sets the four extras the map screen reads: year, number, name and the track as a JSON
     * string.
     */
    private static Intent mapIntent(String year, String no, String name, String json) {
        return new Intent(RuntimeEnvironment.getApplication(), TyphoonPathMapAct.class).putExtra("TYPHOON_YEAR", year)
                .putExtra("TYPHOON_NO", no).putExtra("TYPHOON_NAME", name).putExtra("PATH_JSON_STR", json);
    }

    /** The map that the screen's map fragment hands over, once the screen has drawn on it. */
    private static GoogleMap map(TyphoonPathMapAct act) throws Exception {
        // A one-element array is used because the callback lambda can change the array's contents
        // but not assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) act.getFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(g -> map[0] = g);
        // await runs the main looper, so the callback from getMapAsync can be delivered.
        await(() -> map[0] != null);
        return map[0];
    }

    private static int[] icons(GoogleMap map) {
        // Icon resource ids in the order the markers were added.
        return map.getMarkers().stream().mapToInt(Marker::getIconResourceId).toArray();
    }
}
