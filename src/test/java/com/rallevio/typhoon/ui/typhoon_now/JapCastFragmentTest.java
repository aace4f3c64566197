/*
 * Checks that the JMA tab loads the agency's typhoon page in a WebView with JavaScript on. The
 * WebViewClient shows the loading overlay while a page starts and hides it when the page finishes.
 * After the page finishes, the client loads a javascript: URL that clicks the map's erase control.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallevio.typhoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JapCastFragmentTest {

    @Test
    public void jmaTyphoonPageInWebView() {
        JapCastFragment f = tab(intent("25"), JapCastFragment.class);
        WebView web = f.requireView().findViewById(R.id.wv_internet);
        View loading = f.requireView().findViewById(R.id.ll_loading);
        // The page is requested as soon as the tab is created, before any client callback runs.
        assertEquals("https://www.jma.go.jp/jp/typh/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the page's own load: loading shown while it runs, then the map's erase button clicked
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The callbacks are invoked by hand, because Robolectric's WebView does not load real
        // pages.
        client.onPageStarted(web, "https://www.jma.go.jp/jp/typh/", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, "https://www.jma.go.jp/jp/typh/");
        assertEquals(View.GONE, loading.getVisibility());
        // The injected script replaces the page URL as the last loaded one.
        assertEquals("javascript:$(\"#unitmap-pcerase\").click()", shadowOf(web).getLastLoadedUrl());
    }
}
