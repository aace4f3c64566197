package com.rallevio.typhoon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.squareup.picasso.PicassoProvider;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import weatherstub.WeatherServer;

/** What the tests of the screens share: the stand-in, a bounded wait, a screen's shown image. */
@RunWith(RobolectricTestRunner.class)
public abstract class OldScreens {

    @Before
    public void startStandIn() {
        serve();
    }

    /** The stand-in serving, and Picasso's provider created as the system does at the app's start (Robolectric does not). */
    public static void serve() {
        WeatherServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    /** Waits, without running the main looper, until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the action gives while the app's HttpsURLConnection calls fail, as with no network (Picasso's go on). */
    public static <T> T withoutNetwork(Callable<T> action) throws Exception {
        SSLSocketFactory saved = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext trustsNothing = SSLContext.getInstance("TLS");
        trustsNothing.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trustsNothing.getSocketFactory());
        try {
            return action.call();
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(saved);
        }
    }

    /**
     * Around New Year the stand-in's current typhoons have bulletins in last year too (its data gives them in hours
     * before its now, KST rounded down to 6 h: NARAE's from 84 h, GARAM's from 18 h), and the app lists a typhoon
     * once a year: the "year/no" entries of last year, no. 25 first.
     */
    public static List<String> lastYearEntries() {
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
        now = now.withHour(now.getHour() / 6 * 6);
        List<String> l = new ArrayList<>();
        if (now.minusHours(84).getYear() < now.getYear()) l.add((now.getYear() - 1) + "/25");
        if (now.minusHours(18).getYear() < now.getYear()) l.add((now.getYear() - 1) + "/26");
        return l;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static boolean loaded(Activity act) {
        return act.findViewById(R.id.ll_loading).getVisibility() == View.GONE;
    }

    /** The bitmap that the view with this id shows, or null. */
    public static Bitmap shown(Activity act, int id) {
        ImageView iv = act.findViewById(id);
        return iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap() : null;
    }
}
