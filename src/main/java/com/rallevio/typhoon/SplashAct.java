/*
 * Splash screen that plays a frame animation while typhoon path data loads in the background, then
 * hands off to the app-open ad. The current-path thread runs first and, when it is done, starts
 * the bundled-list thread, so the two loads run one after the other. Each load posts its own
 * message to searchHandler, which sets a flag and calls ADHelper.showLoadingAppOpenAd once both
 * flags are set. A third thread makes an independent lookup whose result and errors are ignored,
 * and the splash never waits for it.
 */
package com.rallevio.typhoon;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;

import java.util.Calendar;

public class SplashAct extends AppCompatActivity {
    /**
     * Both flags change only on the main thread, in searchHandler, and only ever go from false to
     * true.
     */
    public boolean isLoadedCurrent;
    public boolean isLoadedOld;
    int sYear = 2024;
    int eYear = 2021;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Overrides the initializer, so the loader gets sYear and the current calendar year, e.g.
        // 2024 and 2025 when run in 2025.
        eYear = Calendar.getInstance().get(Calendar.YEAR);

        getSupportActionBar().hide();

        ImageView ivLoading = findViewById(R.id.iv_loading);
        // The background must be set from the animation resource before the cast below, which
        // throws if that resource is not an AnimationDrawable.
        ivLoading.setBackgroundResource(R.drawable.ani_loading);
        ((AnimationDrawable) ivLoading.getBackground()).start();

        Thread oldTyphoonPathListThread = new Thread() {
            public void run() {
                try {
                    WeatherApi.loadOldTyphoonPathList(SplashAct.this);
                    Log.i("T","loadOldTyphoonPathList");
                } catch (Exception e){
                    Log.e("Error", Log.getStackTraceString(e));
                }
                // This is sent even when the fetch throws, so the handler's wait always ends.
                searchHandler.sendEmptyMessage(2);
            }
        };

        Thread currentTyphoonPathListThread = new Thread() {
            public void run() {
                try {
                    WeatherApi.loadTyphoonPaths(sYear, eYear);
                    Log.i("T","loadTyphoonPaths");
                } catch (Exception e){
                    Log.e("Error", Log.getStackTraceString(e));
                }
                // This is sent whether or not the load succeeded, for the same reason as message
                // 2. The bundled list starts only now, so it comes after these entries.
                searchHandler.sendEmptyMessage(1);
                oldTyphoonPathListThread.start();
            }
        };
        currentTyphoonPathListThread.start();

        Thread currentTyphoonUrlThread = new Thread() {
            public void run() {
                try {
                    WeatherApi.getCurrentTyphoonUrlUsa("");
                } catch (Exception e){

                }
            }
        };
        currentTyphoonUrlThread.start();
    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1)
                isLoadedCurrent = true;
            else if(msg.what == 2)
                isLoadedOld = true;

            // Message 1 is always sent before message 2, so the ad call happens once, on message
            // 2.
            if(!isLoadedCurrent || !isLoadedOld)
                return;

            ADHelper.showLoadingAppOpenAd(SplashAct.this);
        }
    };
}
