/*
 * Plays a looping loading animation while two background threads start WeatherApi loads. One
 * thread loads paths for sYear through eYear and then the old path list. The other calls
 * getCurrentTyphoonUrlUsa and ignores any failure. The first thread sends message 1 to
 * searchHandler right after the path load returns, or when it fails. searchHandler then shows the
 * app-open ad on the main thread, so the old-path load runs after that signal.
 */
package com.rallevio.typhoon;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.typhoon.databinding.ActivitySplashBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import java.util.ArrayList;
import java.util.Calendar;

public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding binding;

    ArrayList<TyphoonPathVo> oldTyphoonPathList;
    public boolean isLoadedCurrent;
    public boolean isLoadedOld;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Replaces eYear's initial value with the current calendar year, while sYear stays 2024.
        // The loaded range therefore runs from 2024 to this year.
        eYear = Calendar.getInstance().get(Calendar.YEAR);

        binding.ivLoading.setBackgroundResource(R.drawable.ani_loading);
        AnimationDrawable frameAnimation = (AnimationDrawable) binding.ivLoading.getBackground();

        frameAnimation.start();

        new Thread() {
            @Override
            public void run() {
                try {
                    WeatherApi.loadTyphoonPaths(sYear, eYear);
                    // Signals before the old-path load, so the ad step does not wait for that
                    // load.
                    searchHandler.sendEmptyMessage(1);

                    WeatherApi.loadOldTyphoonPathList(SplashActivity.this);

                    Log.i("T", "loadTyphoonPaths");
                }
                catch (Exception err) {
                    Log.e("Error", Log.getStackTraceString(err));
                    // A failure still sends the signal, so the splash does not stall on an error.
                    searchHandler.sendEmptyMessage(1);
                }
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                try {
                    WeatherApi.getCurrentTyphoonUrlUsa("");
                }
                catch (Exception err) {}
            }
        }.start();

    }

    int sYear = 2024;
    int eYear = 2024;

    /**
     * Created on the main thread along with the activity, so the ad is shown from the UI thread.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 1) {
                ADHelper.showLoadingAppOpenAd(SplashActivity.this);
            }
        }
    };

}
