/*
 * Checks the KMA bulletin tab, which shows one bitmap per bulletin and lets the user move through
 * them with a slider, next and previous buttons, and play/stop. TIME and URL extras come newest
 * first, while bitmapList and the slider run oldest first, so slider position p shows time[n - 1 -
 * p]. The fragment starts on the newest frame. A single bulletin hides the play controls, and an
 * image that fails to load disables the slider and the buttons.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import static com.rallevio.typhoon.OldScreens.await;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallevio.typhoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class KorCastFragmentTest {

    @Test
    public void bulletinFramesWithSliderAndPlayStop() throws Exception {
        // no. 25 NARAE: ten bulletins (five or more in one year around New Year), newest first in the extras
        Intent intent = intent("25");
        String[] time = intent.getStringArrayExtra("TIME");
        int n = time.length;
        KorCastFragment f = tab(intent, KorCastFragment.class);
        // The bitmaps load asynchronously, and isLoaded turns true once they are ready.
        await(() -> f.isLoaded);
        SeekBar slider = f.requireView().findViewById(R.id.sb_time);
        TextView label = f.requireView().findViewById(R.id.tv_time);
        ImageView play = f.requireView().findViewById(R.id.iv_play_stop);

        // starts on the latest bulletin, at the slider's right end
        assertEquals(n - 1, slider.getMax());
        assertEquals(n - 1, slider.getProgress());
        // Slider position n - 1 is time[0], the newest bulletin.
        assertEquals(label(time[0]), label.getText().toString());
        assertSame(f.bitmapList.get(n - 1), shown(f));
        // play runs the frames oldest first; a second tap stops it
        play.performClick();
        assertEquals(R.drawable.stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Play restarts from position 0, the oldest frame, which is labelled time[n - 1].
        await(() -> slider.getProgress() == 0);
        assertEquals(label(time[n - 1]), label.getText().toString());
        assertSame(f.bitmapList.get(0), shown(f));
        // The slider advances one frame per step while playing.
        await(() -> slider.getProgress() == 1);
        assertEquals(label(time[n - 2]), label.getText().toString());
        play.performClick();
        assertFalse(f.isPlay);
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // the slider picks a frame
        slider.setProgress(4);
        idle();
        assertEquals(label(time[n - 5]), label.getText().toString());
        assertSame(f.bitmapList.get(4), shown(f));
    }

    @Test
    public void nextAndPreviousClampedSingleBulletinHidesPlayAndFailureDisables() throws Exception {
        // no. 26 GARAM: four bulletins (two or more in one year around New Year)
        Intent intent = intent("26");
        String[] time = intent.getStringArrayExtra("TIME");
        int n = time.length;
        KorCastFragment f = tab(intent, KorCastFragment.class);
        await(() -> f.isLoaded);
        TextView label = f.requireView().findViewById(R.id.tv_time);
        View next = f.requireView().findViewById(R.id.iv_next), pre = f.requireView().findViewById(R.id.iv_pre);
        // Already on the last frame, next leaves the index at n - 1.
        next.performClick();
        idle();
        assertEquals(n - 1, f.idxBitmap);
        assertEquals(label(time[0]), label.getText().toString());
        // n taps from n - 1 would go one past 0, so this checks that previous stops at 0.
        for (int i = 0; i < n; i++) pre.performClick();
        idle();
        assertEquals(0, ((SeekBar) f.requireView().findViewById(R.id.sb_time)).getProgress());
        assertEquals(label(time[n - 1]), label.getText().toString());
        assertSame(f.bitmapList.get(0), shown(f));

        // one bulletin, whose image the service does not have
        String url = intent.getStringArrayExtra("URL")[0].replace("]26_", "]99_");
        intent.putExtra("TIME", new String[] {time[0]}).putExtra("URL", new String[] {url});
        KorCastFragment one = tab(intent, KorCastFragment.class);
        // With a single bulletin, the play row is hidden at once; the disabling waits for the
        // failed load.
        assertEquals(View.GONE, one.requireView().findViewById(R.id.ll_play_control).getVisibility());
        await(() -> !one.requireView().findViewById(R.id.sb_time).isEnabled());
        for (int id : new int[] {R.id.iv_pre, R.id.iv_next, R.id.iv_play_stop}) {
            assertFalse(one.requireView().findViewById(id).isEnabled());
        }
        assertEquals(View.GONE, one.requireView().findViewById(R.id.ll_loading).getVisibility());
    }

    /**
     * Both formats use the default zone, so the label shows the same clock time as the stamp.
     */
    private static String label(String time) throws Exception {
        return new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 발표").format(new SimpleDateFormat("yyyyMMddHHmm").parse(time));
    }

    /**
     * The bitmap currently set on pv_image, compared by identity with bitmapList entries.
     */
    private static Object shown(KorCastFragment f) {
        return ((BitmapDrawable) ((ImageView) f.requireView().findViewById(R.id.pv_image)).getDrawable()).getBitmap();
    }

    private static void idle() {
        // Runs the main-looper tasks posted by clicks and slider changes before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
