/*
 * Shows one satellite image in a zoomable view and fetches it off the main thread. onCreate sets
 * the action bar title from the TITLE extra, shows the loading panel and starts a worker. The
 * worker stores the result in bitmap and posts 0 on success or -1 on any failure. handler then
 * shows the image or a toast, and hides the panel in either case.
 */
package com.rallevio.typhoon;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;

public class PhotoViewAct extends AppCompatActivity {
    PhotoView pvImage;
    /**
     * Written by the worker thread and read by handler only after message 0, so a failed fetch
     * never reaches the view.
     */
    Bitmap bitmap;
    LinearLayout llLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_view);
        String title = getIntent().getStringExtra("TITLE");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF081F2F));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        pvImage = findViewById(R.id.pv_image);
        llLoading = findViewById(R.id.ll_loading);

        llLoading.setVisibility(View.VISIBLE);

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    bitmap = WeatherApi.getTyphoonSatImage();

                    // A null result is raised as an exception so it takes the same -1 path as a
                    // network error.
                    if(bitmap == null)
                        throw new NullPointerException();

                    handler.sendEmptyMessage(0);

                } catch (Exception e){
                    handler.sendEmptyMessage(-1);
                }
            }
        };
        thread.start();

        ADHelper.settingAd(this);
    }

    /**
     * This is created during construction on the main thread, so the no-argument Handler posts
     * onto the main looper. Any code other than -1 shows the image.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == -1){
                Toast.makeText(getApplicationContext(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            } else {
                pvImage.setImageBitmap(bitmap);
            }

            llLoading.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return false;
    }
}
