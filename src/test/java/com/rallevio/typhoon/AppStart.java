/*
 * Drives the app end to end under Robolectric against WeatherServer. It builds the splash screen,
 * then repeatedly runs the main looper and builds each activity the current one has started. It
 * stops once a MainActivity is current and WeatherApi reports the typhoon list loaded, or fails
 * after 60 seconds. It then waits past one list refresh, prints every row (year titles, and
 * typhoons with their current flag and description), and draws the window into a PNG under target.
 */
package com.rallevio.typhoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathTitleVo;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import weatherstub.WeatherServer;

/**
 * The start (not one of the tests: `mvn test -Dtest=AppStart`): runs the weather services' stand-in,
 * then the app from its launcher, starting each Activity that the app asks for, until MainActivity
 * shows its list. Prints the list's rows and writes target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        WeatherServer.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 60_000;
        // Both conditions are needed: MainActivity can appear before the background load sets
        // isLoadedTyphoonInfos, and the flag can be set while an earlier screen is still current.
        while (!(activity instanceof MainActivity && WeatherApi.isLoadedTyphoonInfos)) {
            if (System.currentTimeMillis() > deadline) throw new IllegalStateException("MainActivity did not show");
            // Idling runs the work posted to the main thread, such as the handler messages that
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records started intents instead of launching them. Each one is taken
            // once and built with its own intent, so its extras reach the new screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("start " + next.getComponent().getShortClassName());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Gives the app's worker threads time to run; these sleeps count against the 60-second
            // deadline.
            Thread.sleep(100);
        }
        // MainActivity refreshes its list every two seconds until loading is done.
        Thread.sleep(2500);
        // Idling after the sleep lets the refresh posted meanwhile run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter adapter = ((android.widget.ListView) activity.findViewById(R.id.lv_typhoon)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // A row is either a year title or a typhoon entry; any other item type would fail the
            // cast below.
            if (row instanceof TyphoonPathTitleVo) {
                System.out.println("== " + ((TyphoonPathTitleVo) row).year);
            } else {
                TyphoonPathVo vo = (TyphoonPathVo) row;
                System.out.println("   " + vo.no + " " + vo.name + " (" + vo.nameEn + ")" + (vo.isCurrent ? " [current]" : "")
                        + (vo.desc != null ? " " + vo.desc : ""));
            }
        }

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done during setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        // The result of mkdirs is ignored; if the folder still does not exist, opening the stream
        // fails instead.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
