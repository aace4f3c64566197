/*
 * Checks the map tab, which draws two forecasts that are told apart by z-index. The Korean
 * forecast has markers at z 40 and its line at z 30; the JTWC KML layer has markers and its line
 * at z 0. The kr icon hides or shows the Korean layer, while the usa icon removes the KML layer
 * from the map and adds it back; both icons switch between a blue and a gray tint. The second test
 * covers a typhoon with only a data.go.kr forecast, drawn as circles, and one that no service
 * knows, which disables both icons.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import static com.rallevio.typhoon.OldScreens.await;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.rallevio.typhoon.R;
import com.rallevio.typhoon.TyphoonNowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathFragmentTest {

    @Test
    public void koreanTrackAndUsKmlLayerWithTheirToggles() {
        // no. 25 NARAE: in the KMA track table (22 points: 17 past, 5 forecast) and in the JTWC RSS.
        PathFragment f = tab(intent("25"), PathFragment.class);
        // The map and both layers arrive asynchronously; two polylines means both tracks are
        // drawn.
        await(() -> f.googleMap != null && f.googleMap.getPolylines().size() == 2);
        GoogleMap map = f.googleMap;

        List<Marker> kr = markers(map, true), usa = markers(map, false);
        assertEquals(22, kr.size());
        assertEquals(new LatLng(9.8, 146.2), kr.get(0).getPosition());
        assertEquals(new LatLng(37.0, 146.0), kr.get(21).getPosition());
        assertTrue(kr.get(0).getTitle().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(22, usa.size());
        assertTrue(usa.get(0).getTitle().endsWith(" KTS"));
        assertEquals(22, line(map, 30).getPoints().size());
        assertEquals(22, line(map, 0).getPoints().size());
        // the 70% area, the 15 m/s and 25 m/s areas, and the KML's 50 kt radius
        assertEquals(4, map.getPolygons().size());
        List<Polygon> areas = new ArrayList<>();
        for (Polygon p : map.getPolygons()) if (p.getFillColor() != 0) areas.add(p);
        assertEquals(3, areas.size());
        assertEquals(Color.parseColor("#55ffff00"), areas.get(0).getFillColor());
        assertEquals(Color.parseColor("#55ff0000"), areas.get(2).getFillColor());
        // Here the Korean radii come as polygons, so no circles are drawn.
        assertEquals(0, map.getCircles().size());
        assertEquals(23.4, map.getCameraTarget().latitude, 1e-6);
        assertEquals(137.5, map.getCameraTarget().longitude, 1e-6);
        // Both icons start active, in the blue tint.
        assertEquals(tint("#30b5c8"), kr(f).getColorFilter());
        assertEquals(tint("#30b5c8"), usa(f).getColorFilter());

        // The Korean toggle only hides its own markers, areas and line, and turns its icon gray.
        kr(f).performClick();
        for (Marker m : kr) assertFalse(m.isVisible());
        for (Polygon p : areas) assertFalse(p.isVisible());
        assertFalse(line(map, 30).isVisible());
        for (Marker m : usa) assertTrue(m.isVisible());
        assertEquals(tint("#aaaaaa"), kr(f).getColorFilter());

        usa(f).performClick();
        // The KML layer is removed, not hidden: the 22 hidden Korean markers remain, along with
        // one line and three polygons.
        assertEquals(22, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        assertEquals(3, map.getPolygons().size());
        assertEquals(tint("#aaaaaa"), usa(f).getColorFilter());

        usa(f).performClick();
        kr(f).performClick();
        // Turning both back on restores 22 + 22 markers and all four polygons, every one visible.
        assertEquals(44, map.getMarkers().size());
        assertEquals(4, map.getPolygons().size());
        for (Marker m : map.getMarkers()) assertTrue(m.isVisible());
        assertTrue(line(map, 30).isVisible());
    }

    @Test
    public void forecastListWithoutTrackTableAndNoSourceDisablesIcons() {
        // no. 26 GARAM is not in the KMA tables: the data.go.kr forecast of its latest bulletin, 5 points,
        // every one with a 15 m/s radius, two with a 25 m/s radius.
        PathFragment f = tab(intent("26"), PathFragment.class);
        await(() -> f.googleMap != null && f.googleMap.getPolylines().size() == 2);
        GoogleMap map = f.googleMap;
        assertEquals(5, markers(map, true).size());
        assertEquals(5, line(map, 30).getPoints().size());
        List<Circle> circles = map.getCircles();
        // 7 circles = five 15 m/s circles first, then two 25 m/s circles, each sized in metres
        // (200 km, 60 km).
        assertEquals(7, circles.size());
        assertEquals(200_000, circles.get(0).getRadius(), 0);
        assertEquals(Color.parseColor("#550000ff"), circles.get(0).getFillColor());
        assertEquals(60_000, circles.get(5).getRadius(), 0);
        assertEquals(Color.parseColor("#55ff0000"), circles.get(6).getFillColor());
        kr(f).performClick();
        // The kr toggle hides the circles as well as the markers.
        for (Circle c : circles) assertFalse(c.isVisible());
        for (Marker m : markers(map, true)) assertFalse(m.isVisible());

        // a typhoon that no service knows: both icons off, with their toasts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyphoonNowActivity.class);
        // Built by hand with no TIME or URL extras and with a number unknown to every source.
        intent.putExtra("YEAR", "2026").putExtra("NO", "99").putExtra("NAME", "없음").putExtra("NAME_EN", "NOBODY");
        PathFragment none = tab(intent, PathFragment.class);
        // Each icon turns off with its own toast; the tint #eeeeee marks it as disabled.
        await(() -> !kr(none).isEnabled() && !usa(none).isEnabled());
        assertEquals(tint("#eeeeee"), kr(none).getColorFilter());
        assertEquals(tint("#eeeeee"), usa(none).getColorFilter());
        assertTrue(ShadowToast.showedToast("한국예보가 없습니다."));
        assertTrue(ShadowToast.showedToast("미국예보가 없습니다."));
        assertEquals(0, none.googleMap.getMarkers().size());
    }

    private static ImageView kr(PathFragment f) {
        return f.requireView().findViewById(R.id.iv_kr);
    }

    private static ImageView usa(PathFragment f) {
        return f.requireView().findViewById(R.id.iv_usa);
    }

    private static PorterDuffColorFilter tint(String color) {
        // PorterDuffColorFilter.equals compares color and mode, so assertEquals can match the
        // icon's filter.
        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /** The Korean forecast's markers sit at z 40; the KML layer's keep z 0. */
    private static List<Marker> markers(GoogleMap map, boolean korean) {
        List<Marker> l = new ArrayList<>();
        // An exact float comparison works because z-indexes are set as whole values such as 40f.
        for (Marker m : map.getMarkers()) if ((m.getZIndex() == 40f) == korean) l.add(m);
        return l;
    }

    private static Polyline line(GoogleMap map, float z) {
        for (Polyline p : map.getPolylines()) if (p.getZIndex() == z) return p;
        // Fails with the z-index in the message, so that a missing layer is easy to spot.
        throw new AssertionError("no line at z " + z);
    }
}
