/*
 * Tests MainAct's seven buttons under Robolectric, with the setup from OldScreens run before each
 * test. The first test clicks every button in BUTTONS order and checks the intent each records:
 * the first four name activities, the last three view URIs. The other two change the network info
 * of the shadowed ConnectivityManager. With Wi-Fi only, a screen must still open. With both
 * networks disconnected, every click must show the no-internet toast and start nothing.
 */
package com.rallevio.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class MainActTest extends OldScreens {
    /**
     * Order matters: the first test pairs these by index with its targets and treats the first
     * four as activity buttons.
     */
    private static final int[] BUTTONS = {R.id.btn_typhoon_now, R.id.btn_typhoon, R.id.btn_typhoon_sat, R.id.btn_typhoon_year,
            R.id.btn_typhoon_is, R.id.btn_typhoon_nation, R.id.btn_more_apps};

    /** Each of the seven buttons starts what it names. */
    @Test
    public void eachButtonStartsWhatItNames() {
        MainAct act = start(MainAct.class, null);
        String[] targets = {TyphoonNowPathAct.class.getName(), TyphoonPathAct.class.getName(), TyphoonSatAct.class.getName(),
                TyphoonYearAct.class.getName(), "http://ko.wikipedia.org/wiki/%ED%83%9C%ED%92%8D",
                "http://typ.kma.go.kr/TYPHOON/index.jsp", "market://search?q=pub:Sample Publisher"};
        for (int i = 0; i < BUTTONS.length; i++) {
            act.findViewById(BUTTONS[i]).performClick();
            // Each click's intent is taken right away, so the next iteration sees only its own.
            Intent started = shadowOf(act).getNextStartedActivity();
            // Indexes 0 to 3 must be explicit component intents. The rest must be ACTION_VIEW
            // intents whose data URI, as a string, matches the target exactly, percent-encoding
            // included.
            if (i < 4) {
                assertEquals(targets[i], started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(targets[i], started.getData().toString());
            }
        }
    }

    /** A Wi-Fi-only tablet opens the screens; without an app store, more apps starts nothing. */
    @Test
    public void wifiOnlyDeviceWithoutAppStore() {
        MainAct act = start(MainAct.class, null);
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is connected, and the mobile entry is removed by setting it to null.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        act.findViewById(R.id.btn_typhoon).performClick();
        assertEquals(TyphoonPathAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // With this set, startActivity throws for an intent that no registered activity resolves,
        // as on a device without an app store. The click must not crash, and no intent is
        // recorded.
        shadowOf(act.getApplication()).checkActivities(true);
        act.findViewById(R.id.btn_more_apps).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /** ConnectionChecker offline: every tap shows the toast and MainAct starts nothing. */
    @Test
    public void offlineEveryButtonToastsAndStartsNothing() {
        MainAct act = start(MainAct.class, null);
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both types report DISCONNECTED in their detailed and simple states.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }
        // Counted from a baseline, so toasts shown before this point do not affect the check.
        int toasts = ShadowToast.shownToastCount();
        for (int id : BUTTONS) act.findViewById(id).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        // One toast per button: seven more than the baseline.
        assertEquals(toasts + BUTTONS.length, ShadowToast.shownToastCount());
        assertEquals("인터넷에 연결을 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
