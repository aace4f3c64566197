/*
 * Checks the 3D globe tab for typhoon no. 25. Once loading finishes, the earth sphere holds 26
 * children in a fixed order: 22 track markers, the track line, and three closed rings. Its first
 * texture is also replaced, so that it no longer draws earthBitmap. A second test cuts the network
 * for the track request and expects a toast, no children and the loading overlay gone.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import static com.rallevio.typhoon.OldScreens.await;
import static com.rallevio.typhoon.OldScreens.withoutNetwork;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.rallevio.typhoon.R;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Cube;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EarthFragmentTest {

    @Test
    public void globeWithCloudsAndKoreanTrack() {
        EarthFragment f = tab(intent("25"), EarthFragment.class);
        Sphere earth = f.renderer.earthSphere;
        // Loading is asynchronous, so both conditions are awaited together: 26 = 22 markers + 1
        // line + 3 rings.
        await(() -> earth.getChildren().size() == 26 && earth.getMaterial().getTextures().get(0).getBitmap() != f.earthBitmap);

        List<Object3D> scene = f.renderer.getCurrentScene().getChildren();
        // The scene holds the sphere and a Cube at index 1, lit by a single light.
        assertEquals(2, scene.size());
        assertTrue(scene.get(1) instanceof Cube);
        assertEquals(1, f.renderer.getCurrentScene().getLights().size());
        assertNotNull(f.cloudBitmap);
        assertEquals(View.GONE, f.requireView().findViewById(R.id.ll_loading).getVisibility());

        // 22 track markers on the surface (height by latitude: 9.8°N first, 37°N last), then the track line
        // and the 70%, 25 m/s and 15 m/s rings, closed
        double[] lats = {9.8, 37.0};
        for (int i = 0; i < 2; i++) {
            // i * 21 picks child 0 and child 21, the first and the last marker.
            Vector3 p = earth.getChildren().get(i * 21).getPosition();
            // Markers sit at distance 1.01 from the centre; for 9.8°N, y = 1.01 · sin(9.8°) ≈
            // 0.172.
            assertEquals(1.01, Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z), 1e-9);
            assertEquals(1.01 * Math.sin(Math.toRadians(lats[i])), p.y, 1e-9);
        }
        assertEquals(Color.DKGRAY, earth.getChildren().get(0).getMaterial().getColor());
        assertEquals(Color.YELLOW, earth.getChildren().get(2).getMaterial().getColor());
        // The track line passes through all 22 marker positions.
        assertEquals(22, ((Line3D) earth.getChildren().get(22)).getPoints().size());
        int[] colors = {Color.YELLOW, Color.RED, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Children 23 to 25 are the rings, in the order yellow, red, blue.
            Line3D ring = (Line3D) earth.getChildren().get(23 + i);
            assertEquals(colors[i], ring.getMaterial().getColor());
            List<Vector3> pts = ring.getPoints();
            assertTrue(pts.size() > 3);
            // A closed ring repeats its first point at the end, so the first and last x are equal.
            assertEquals(pts.get(0).x, pts.get(pts.size() - 1).x, 0);
        }
    }

    /** The track's request fails: no track, the message shows and the overlay goes. */
    @Test
    public void failedTrackRequestShowsTheMessage() throws Exception {
        // Built before the network is cut, because intent() loads the typhoon list from the
        // server.
        Intent intent = intent("25");
        EarthFragment f = withoutNetwork(() -> {
            EarthFragment earth = new EarthFragment();
            // A plain AppCompatActivity hosts only this fragment, so only its own request runs
            // while the network is down.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class, intent).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, earth).commitNow();
            // Awaited inside the block so that the failing request and its toast both happen
            // without a network.
            await(() -> ShadowToast.showedToast("태풍 정보를 얻을 수 없습니다."));
            return earth;
        });
        await(() -> f.requireView().findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        assertEquals(0, f.renderer.earthSphere.getChildren().size());
    }
}
