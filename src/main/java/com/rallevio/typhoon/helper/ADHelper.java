/*
 * Wraps the Google Mobile Ads SDK: adaptive banners added to a given container, one shared
 * medium-rectangle view that callers move between layouts, an interstitial loaded ahead and shown
 * on demand, and a launch flow that shows an app-open ad and then replaces the calling activity
 * with MainActivity. All state lives in static fields, so every caller shares the same
 * interstitial, rectangle view and open-ad flag. The launch flow calls init itself, while
 * displayInterstitial only has something to show after a loadAdmobInterstitialAd call has
 * completed successfully.
 */
package com.rallevio.typhoon.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rallevio.typhoon.MainActivity;
import com.rallevio.typhoon.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ADHelper {

    /**
     * Last interstitial from a successful load; a failed load resets it to null, and
     * displayInterstitial does nothing while it is null.
     */
    private static InterstitialAd interstitial = null;

    /**
     * Created by the first getRectangleAd call and returned by every later one, so the app shows a
     * single medium-rectangle ad view.
     */
    private static AdView adRectangleView = null;

    /**
     * Set once an app-open ad has loaded while the activity was still alive; the ten-second
     * fallback thread in showLoadingAppOpenAd reads it to decide whether it still has to move on
     * to MainActivity.
     */
    public static boolean isLoadedOpenAd = false;

    /**
     * Starts the SDK and, when its asynchronous initialization completes, logs the description and
     * latency of each adapter; the test device list is then set on the global request
     * configuration used by later requests.
     */
    private static void init(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("DK", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
            }
        });

        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Builds a fresh banner on each call and appends it to bottom, so two calls with the same
     * container add two banners; bottom must not be null.
     */
    public static void settingAd(final Activity act, FrameLayout bottom){

        final AdView adView = new AdView(act);
        adView.setBackgroundResource(R.drawable.ad_shape);
        adView.setAdUnitId(act.getString(R.string.admob_banner_id));
        AdSize adSize = ADHelper.getAdSize(act);
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        bottom.addView(adView);
    }

    /**
     * Puts the banner into the screen's fl_banner.
     */
    public static void settingAd(final Activity act){
        // If the layout has no view with this id, findViewById returns null and the call fails
        // with a NullPointerException at addView.
        settingAd(act, (FrameLayout) act.findViewById(R.id.fl_banner));
    }

    /**
     * Converts the screen width to dp and asks the SDK for an anchored adaptive banner of that
     * width in the current orientation; e.g. 1080 px at density 2.625 gives 411 dp after
     * truncation.
     */
    private static AdSize getAdSize(Activity act) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        Log.d("화면사이즈", "Width : " + widthPixels + ", Height : " + heightPixels);
        int adWidth = (int) (widthPixels / density);
        // The height band (32 up to 400 dp, 50 up to 720 dp, 90 above) is only logged, since the
        // returned size depends on width alone; e.g. 1920 px / 2.625 ≈ 731 dp falls in the 90
        // band.
        heightPixels = heightPixels / density;
        int adHeight = 32;
        if(heightPixels <= 400) {
            adHeight = 32;
        }else if(heightPixels > 400 && heightPixels <= 720) {
            adHeight = 50;
        }else {
            adHeight = 90;
        }
        Log.d("광고사이즈", "Width : " + adWidth + ", Height : " + adHeight);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                act, adWidth);
    }

    /**
     * Creates the shared rectangle view and starts its load early, so a later getRectangleAd call
     * can hand over an ad that may already be filled.
     */
    public static void initRectangleAd(Activity _act) {
        getRectangleAd(_act);
    }

    /**
     * On repeat calls the view is first detached from its current parent, because Android refuses
     * to add a view that still has one; only the first call sends an ad request.
     */
    public static AdView getRectangleAd(Activity _act) {
        if(adRectangleView != null) {
            if(adRectangleView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adRectangleView.getParent();
                parent.removeView(adRectangleView);
            }
            return adRectangleView;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adRectangleView = new AdView(_act);
        adRectangleView.setAdUnitId(_act.getString(R.string.admob_banner_id));
        adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adRectangleView.setBackgroundResource(R.drawable.ad_shape);
        adRectangleView.loadAd(adRequest);
        return adRectangleView;
    }

    public static void showLoadingAppOpenAd(final Activity _act) {

        init(_act);

        // After ten seconds, if no app-open ad has loaded and the activity is still alive, this
        // thread opens MainActivity and finishes the current activity, so a slow or silent load
        // cannot leave the user on this screen.
        Thread errThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000*10);
                    if(!isLoadedOpenAd) {
                        if(!_act.isFinishing() && !_act.isDestroyed()) {
                            Intent intent = new Intent(_act, MainActivity.class);
                            _act.startActivity(intent);
                            _act.finish();
                        }
                    }
                }catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                }
            }
        };
        errThread.start();

        // The HTTP call times out after three seconds and the ad is requested in portrait; the
        // outcome arrives in the callback below.
        AdRequest adRequest = new AdRequest.Builder().setHttpTimeoutMillis(3000).build();
        AppOpenAd.load(_act, _act.getString(R.string.admob_open_id), adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
               new AppOpenAd.AppOpenAdLoadCallback() {
                   @Override
                   public void onAdLoaded(AppOpenAd ad) {
                       if(!_act.isFinishing() && !_act.isDestroyed()) {
                           // Setting the flag before show stops the fallback thread from
                           // navigating even if the ad stays on screen past ten seconds.
                           isLoadedOpenAd = true;
                           ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                               @Override
                               public void onAdDismissedFullScreenContent() {
                                   // Called when fullscreen content is dismissed.
                                   super.onAdDismissedFullScreenContent();
                                   // Waits 200 ms on a separate thread after the ad closes before
                                   // opening MainActivity and finishing this activity.
                                   Thread showThread = new Thread() {
                                       @Override
                                       public void run() {
                                           try {
                                               Thread.sleep(200);
                                               Intent intent = new Intent(_act, MainActivity.class);
                                               _act.startActivity(intent);
                                               _act.finish();
                                           }catch (Exception e) {
                                               Log.e("ERR", Log.getStackTraceString(e));
                                           }
                                       }
                                   };
                                   showThread.start();
                               }

                               @Override
                               public void onAdFailedToShowFullScreenContent(AdError error) {
                                   // Called when fullscreen content failed to show.
                                   super.onAdFailedToShowFullScreenContent(error);
                                   Intent intent = new Intent(_act, MainActivity.class);
                                   _act.startActivity(intent);
                                   _act.finish();
                               }
                           });
                           ad.show(_act);
                       }
                   }

                   @Override
                   public void onAdFailedToLoad(LoadAdError loadAdError) {
                       // A failed load moves straight to MainActivity unless the activity is
                       // already finishing, in which case nothing happens.
                       if(!_act.isFinishing() && !_act.isDestroyed()) {
                           Intent intent = new Intent(_act, MainActivity.class);
                           _act.startActivity(intent);
                           _act.finish();
                       }
                   }
               });
    }

    /**
     * The load is asynchronous, so displayInterstitial called before the callback runs shows
     * nothing.
     */
    public static void loadAdmobInterstitialAd(final Activity _act) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(_act, _act.getString(R.string.admob_full_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial = null;
                    }
                });
    }

    public static void displayInterstitial(final Activity _act) {
        if (interstitial != null) {
            interstitial.show(_act);
        }
    }

    private static void unmuteSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private static void muteSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }
}
