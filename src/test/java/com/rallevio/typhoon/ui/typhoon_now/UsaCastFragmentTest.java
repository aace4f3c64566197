/*
 * Checks the JTWC tab, which looks up the warning graphic by the typhoon's English name. When the
 * name is found, the bitmap that was fetched is the one shown and the no-data text stays hidden.
 * When it is not found, only the text shows once loading ends.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import static com.rallevio.typhoon.OldScreens.await;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rallevio.typhoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsaCastFragmentTest {

    @Test
    public void warningGraphicOrNoDataText() {
        Intent intent = intent("25");
        UsaCastFragment f = tab(intent, UsaCastFragment.class);
        View loading = f.requireView().findViewById(R.id.ll_loading);
        // The graphic loads asynchronously, and the overlay hides only when the load ends.
        await(() -> loading.getVisibility() == View.GONE);
        ImageView image = f.requireView().findViewById(R.id.pv_image);
        assertNotNull(f.bitmap);
        // The view shows the same Bitmap object that is stored in the fragment's bitmap field.
        assertSame(f.bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, f.requireView().findViewById(R.id.tv_no_data).getVisibility());

        // a name the JTWC warnings do not carry
        UsaCastFragment none = tab(intent.putExtra("NAME_EN", "NOBODY"), UsaCastFragment.class);
        View noneLoading = none.requireView().findViewById(R.id.ll_loading);
        await(() -> noneLoading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.requireView().findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, none.requireView().findViewById(R.id.pv_image).getVisibility());
    }
}
