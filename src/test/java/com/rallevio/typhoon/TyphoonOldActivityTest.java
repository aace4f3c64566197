/*
 * Exercises TyphoonOldActivity's past-track screen for 2025 no. 12, found and loaded by
 * saebyeok(). The map shows markers, wind-radius circles and a polyline, and the time slider,
 * previous/next/play buttons, wind toggles and transparency slider change which items are visible
 * and how they are coloured. Info windows raise one point's circles above the rest. A load with no
 * extras disables every control. visible() counts shown map items, local() turns a KST time into
 * the device zone's text, and idle() drains the main looper.
 */
package com.rallevio.typhoon;

import static com.rallevio.typhoon.OldScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class TyphoonOldActivityTest {

    @Before
    public void serve() {
        // Started before each test, because every test here builds an activity that loads data as
        // it is created.
        WeatherServer.start();
    }

    @Test
    public void pastTrackOnMapWithTimeSlider() throws Exception {
        // 2025 no. 12 SAEBYEOK: 12 points, 10 with a 15 m/s radius, 8 with a 25 m/s radius
        TyphoonOldActivity a = saebyeok();
        GoogleMap map = a.googleMap;
        List<Marker> markers = map.getMarkers();
        assertEquals(12, markers.size());
        assertEquals(new LatLng(13.0, 150.0), markers.get(0).getPosition());
        assertEquals(new LatLng(40.5, 152.0), markers.get(11).getPosition());
        assertEquals("새벽(SAEBYEOK)", markers.get(0).getTitle());
        // 18 circles: indices 0–9 are the ten 15 m/s radii and indices 10–17 the eight 25 m/s
        // ones. The later subList(0, 10) and subList(10, 18) checks rely on this order.
        assertEquals(18, map.getCircles().size());
        // 180000 m, a 180 km radius for the first point's 15 m/s circle.
        assertEquals(180_000, map.getCircles().get(0).getRadius(), 0);
        // Both circle colours start at alpha 0x7f, which matches the transparency slider's value
        // 50 under the rule checked near the end of the wind test.
        assertEquals(Color.parseColor("#7fffcc00"), map.getCircles().get(0).getFillColor());
        assertEquals(Color.parseColor("#7fff3300"), map.getCircles().get(10).getFillColor());
        assertEquals(12, map.getPolylines().get(0).getPoints().size());
        assertEquals(26.75, map.getCameraTarget().latitude, 1e-6);
        assertEquals(145.25, map.getCameraTarget().longitude, 1e-6);
        assertEquals(View.VISIBLE, a.binding.tvTime.getVisibility());
        assertEquals(local("2025-09-13 15:00"), a.binding.tvTime.getText().toString());
        // Progress 11 is the last of the 12 points, so the screen opens on the final position.
        assertEquals(11, a.binding.sbTime.getProgress());

        // the slider at 5: the first six points, up to 2025-09-10 15:00
        a.binding.sbTime.setProgress(5);
        idle();
        // Progress 5 shows points 0 to 5, six markers. Within those six, five have a 15 m/s circle
        // and four a 25 m/s one.
        assertEquals(6, visible(markers));
        assertTrue(markers.get(5).isVisible());
        assertEquals(5, visible(map.getCircles().subList(0, 10)));
        assertEquals(4, visible(map.getCircles().subList(10, 18)));
        Polyline line = map.getPolylines().get(0);
        // The line is cut to the shown points, and its end is the position of point 5.
        assertEquals(6, line.getPoints().size());
        assertEquals(new LatLng(22.0, 139.4), line.getPoints().get(5));
        assertEquals(local("2025-09-10 15:00"), a.binding.tvTime.getText().toString());
    }

    @Test
    public void previousNextWrapAndPlayThenStop() throws Exception {
        TyphoonOldActivity a = saebyeok();
        List<Marker> markers = a.googleMap.getMarkers();
        // Next from the last point, 11, wraps round to point 0, so one marker is shown.
        a.binding.ivNext.performClick();
        assertEquals(1, visible(markers));
        assertEquals(local("2025-09-08 03:00"), a.binding.tvTime.getText().toString());
        // Previous from point 0 wraps to point 11, showing all 12. A second tap steps to point 10,
        // 11 markers.
        a.binding.ivPre.performClick();
        assertEquals(12, visible(markers));
        a.binding.ivPre.performClick();
        assertEquals(11, visible(markers));
        assertEquals(local("2025-09-13 03:00"), a.binding.tvTime.getText().toString());

        // play replays from the first point and locks the controls; a second tap stops it
        a.binding.ivPlayStop.performClick();
        assertEquals("태풍 새벽의 진로 플레이를 시작합니다.", ShadowToast.getTextOfLatestToast());
        // Play runs asynchronously, so the test waits until the slider is locked and the replay is
        // back at the first point.
        await(() -> !a.binding.sbTime.isEnabled() && visible(markers) == 1);
        assertFalse(a.binding.ivPre.isEnabled());
        // The button's image is checked by the drawable resource it was created from: stop while
        // playing, play after.
        assertEquals(R.drawable.stop, shadowOf(a.binding.ivPlayStop.getDrawable()).getCreatedFromResId());
        a.binding.ivPlayStop.performClick();
        idle();
        assertEquals("태풍 새벽의 진로 플레이를 중지합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.binding.sbTime.isEnabled() && a.binding.ivPre.isEnabled() && a.binding.ivNext.isEnabled());
        assertEquals(R.drawable.play, shadowOf(a.binding.ivPlayStop.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void windTogglesHideTheirCirclesAndSliderSetsAlpha() throws Exception {
        TyphoonOldActivity a = saebyeok();
        List<Circle> circles = a.googleMap.getCircles();
        // The first toggle hides the 15 m/s circles (indices 0–9) and leaves the 25 m/s ones. The
        // second toggle hides those too.
        a.binding.ivWindyStrong.performClick();
        assertEquals(0, visible(circles.subList(0, 10)));
        assertEquals(8, visible(circles.subList(10, 18)));
        a.binding.ivWindyStorm.performClick();
        assertEquals(0, visible(circles));
        // Tapping each toggle again brings all 18 back, so each toggle flips only its own set.
        a.binding.ivWindyStrong.performClick();
        a.binding.ivWindyStorm.performClick();
        assertEquals(18, visible(circles));

        // the transparency slider: progress 30 of 100 gives alpha 0xb2, the top gives 0
        a.binding.sbTrans.setProgress(30);
        // The colour keeps its RGB and only alpha changes. 255 × (100 − 30) / 100 = 178.5, and 178
        // is 0xb2; at 100, 255 × 0 / 100 = 0.
        assertEquals(Color.parseColor("#b2ffcc00"), circles.get(0).getFillColor());
        assertEquals(Color.parseColor("#b2ff3300"), circles.get(17).getFillColor());
        a.binding.sbTrans.setProgress(100);
        assertEquals(Color.parseColor("#00ffcc00"), circles.get(9).getFillColor());
    }

    @Test
    public void infoWindowRaisesItsPointsCirclesAndInfoMenu() throws Exception {
        TyphoonOldActivity a = saebyeok();
        Marker m5 = a.googleMap.getMarkers().get(5), m6 = a.googleMap.getMarkers().get(6);
        // The snippet joins the local time, the position text, the size and strength, and the two
        // wind radii with newlines.
        assertEquals(local("2025-09-10 15:00") + "\n일본 도쿄 남쪽 약 1350 km 부근 해상\n대형(매우 강)\n강풍반경 : 520km\n폭풍반경 : 200km",
                m5.getSnippet());
        m5.showInfoWindow();
        assertRaised(a, 5, true);
        // Opening another marker's window lowers point 5 again, so only one point is raised at a
        // time.
        m6.showInfoWindow();
        assertRaised(a, 5, false);
        assertRaised(a, 6, true);
        m6.hideInfoWindow();
        assertRaised(a, 6, false);

        // the info menu: the Korean season article from 1983 on, the English one before
        idle();
        assertTrue(a.binding.toolbar.getMenu().findItem(R.id.menu_info).isVisible());
        shadowOf(a).clickMenuItem(R.id.menu_info);
        // Year 2025 gives the percent-encoded Korean season article.
        assertEquals("https://ko.wikipedia.org/wiki/2025%EB%85%84_%ED%83%9C%ED%92%8D",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // A copy of the same intent with YEAR 1979 checks the branch before 1983, the English
        // season article.
        Intent old = new Intent(a.getIntent()).putExtra("YEAR", "1979");
        TyphoonOldActivity b = Robolectric.buildActivity(TyphoonOldActivity.class, old).setup().get();
        shadowOf(b).clickMenuItem(R.id.menu_info);
        assertEquals("https://en.wikipedia.org/wiki/1979_Pacific_typhoon_season",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // home goes back: the interstitial step, then the screen closes
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLoadDisablesTheControls() {
        // started without its extras, the search the service cannot answer
        TyphoonOldActivity a = Robolectric.buildActivity(TyphoonOldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TyphoonOldActivity.class)).setup().get();
        // The load fails in the background, so the test waits for the slider to be disabled before
        // checking the toast and the other controls.
        await(() -> !a.binding.sbTime.isEnabled());
        assertEquals("태풍 정보를 얻을 수 없습니다.", ShadowToast.getTextOfLatestToast());
        for (View v : new View[] {a.binding.ivPre, a.binding.ivNext, a.binding.ivPlayStop, a.binding.ivWindyStrong,
                a.binding.ivWindyStorm, a.binding.sbTrans}) {
            assertFalse(v.isEnabled());
        }
    }

    /** MainActivity's intent for the stand-in's past typhoon 2025 SAEBYEOK, loaded. */
    private static TyphoonOldActivity saebyeok() {
        // Takes the first entry from the 2025 search whose English name is SAEBYEOK and builds the
        // same extras MainActivity would send.
        for (TyphoonPathVo vo2 : WeatherApi.getTyphoonPathList(2025, 2025)) {
            if (!"SAEBYEOK".equals(vo2.nameEn)) continue;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyphoonOldActivity.class);
            intent.putExtra("YEAR", vo2.year);
            intent.putExtra("NO", vo2.no);
            intent.putExtra("NAME", vo2.name);
            intent.putExtra("NAME_EN", vo2.nameEn);
            TyphoonOldActivity a = Robolectric.buildActivity(TyphoonOldActivity.class, intent).setup().get();
            // The map items exist only after the load, so every caller gets an activity with
            // isLoaded already true.
            await(() -> a.isLoaded);
            return a;
        }
        // Reached only when the 2025 search holds no SAEBYEOK entry.
        throw new AssertionError("no SAEBYEOK");
    }

    /**
     * A raised point has z-index 15 and 25 with stroke 2; a normal one has 10 and 20 with no
     * stroke. The 25 m/s circle stays above the 15 m/s one either way.
     */
    private static void assertRaised(TyphoonOldActivity a, int i, boolean raised) {
        Circle c15 = a.windSpeed15List.get(i), c25 = a.windSpeed25List.get(i);
        assertEquals(raised ? 15f : 10f, c15.getZIndex(), 0);
        assertEquals(raised ? 25f : 20f, c25.getZIndex(), 0);
        assertEquals(raised ? 2f : 0f, c15.getStrokeWidth(), 0);
        assertEquals(raised ? 2f : 0f, c25.getStrokeWidth(), 0);
    }

    private static int visible(List<?> items) {
        int n = 0;
        for (Object o : items) {
            // Items that are not Markers are cast to Circle, so a list of any other type throws
            // ClassCastException.
            if (o instanceof Marker ? ((Marker) o).isVisible() : ((Circle) o).isVisible()) n++;
        }
        return n;
    }

    /** A KST time of the stand-in's data as the device's zone shows it. */
    private static String local(String kst) throws Exception {
        // The parse uses Seoul time and the format uses the device's default zone. For example,
        // with a UTC default, "2025-09-13 15:00" becomes "2025-09-13 06:00".
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        in.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(in.parse(kst));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
