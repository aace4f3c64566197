/*
 * Loads a URL into an offscreen WebView and hands back the page's markup. When a page finishes, a
 * script passes the html element's innerHTML to the bridge object registered as "DK", and that
 * object forwards it with any recorded load error to the caller's Callback. Each page start also
 * launches a timer thread that reloads the page if it has not finished within 1500 ms. Only one
 * callback is kept, and load resets the finish flag and error before each new URL.
 */
package com.rallevio.typhoon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlToHtml {

    /**
     * This is the global name the page sees for the bridge object, and it must match the name used
     * in the javascript: URL built in onPageFinished.
     */
    final String IF_KEY = "DK";

    public interface Callback {
        void onCallback(String html, WebResourceError error);
    }

    WebView webView;
    Callback callback;
    /**
     * This holds the last error from onReceivedError since load; it stays null when none occurred.
     */
    WebResourceError error;
    /**
     * onPageFinished sets this on the main thread, and the timer thread started in onPageStarted
     * reads it.
     */
    boolean isFinished = false;

    public UrlToHtml(Context context) {

        webView = new WebView(context);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the injected script to run, and the page can call only
        // the methods marked @JavascriptInterface.
        webView.addJavascriptInterface(new Javascript(), IF_KEY);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("HTJ", "HtmlToJSON : onReceivedError");
                Log.d("HTJ", "------------------------------------");
                // The error is only recorded and loading is not stopped, so a later finish still
                // delivers HTML together with this error.
                UrlToHtml.this.error = error;
                Log.e("ERR", error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("HTJ", "HtmlToJSON : shouldOverrideUrlLoading");
                Log.d("HTJ", "------------------------------------");
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("HTJ", "HtmlToJSON : onPageStarted");
                Log.d("HTJ", "------------------------------------");


                // A reload fires onPageStarted again and starts a new timer, so an unfinished page
                // is retried about every 1.5 s until onPageFinished sets the flag.
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            Thread.sleep(1500);

                            // 로드가 완료가 안됐다면 reload~ (on the WebView's own thread)
                            if (!isFinished) {
                                Log.d("HTJ", "HtmlToJSON : WebView reload~");
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.reload();
                                    }
                                });
                            }

                        } catch (Exception exp) {
                            Log.e("ERR", Log.getStackTraceString(exp));
                        }
                    }
                }.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("HTJ", "HtmlToJSON : onPageFinished");
                Log.d("HTJ", "------------------------------------");
                // The flag is set before the script is injected, so any timer still pending skips
                // its reload.
                isFinished = true;
                // innerHTML leaves out the html tag itself, and the script runs on every finish,
                // so one load can reach the callback more than once.
                view.loadUrl("javascript:window."+IF_KEY+".getHtml(document.getElementsByTagName('html')[0].innerHTML);");
            }
        });

    }

    class Javascript {
        @JavascriptInterface
        public void getHtml(String html) {
            if (callback != null) {
                callback.onCallback(html, error);
            }
        }
    }

    /**
     * Call this on the thread that created the WebView, as WebView requires; a second call
     * replaces the stored callback.
     */
    public void load(String url, Callback callback) {
        this.callback = callback;
        // Reset so a finish flag or an error from the previous page does not suppress the reload
        // timer for this load or reach its callback.
        isFinished = false;
        error = null;
        webView.loadUrl(url);
    }
}
