/*
 * Shows one image, from the URL in the URL extra, in a zoomable view titled with the typhoon's
 * year, number and names. search shows the loading panel and starts a worker that stores the
 * download in bitmap. The worker posts 1 on success or -1 on failure. handler then shows the image
 * or a toast, and hides the panel in either case.
 */
package com.rallevio.typhoon;

import android.content.Intent;
import android.graphics.Bitmap;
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

public class TyphoonUsaAct extends AppCompatActivity {
    String year;
    String no;
    String name;
    String nameEn;
    /**
     * Set once from the intent; search reads it on every call.
     */
    String usaImgUrl;
    PhotoView pvImage;
    LinearLayout llLoading;
    /**
     * Written by the worker thread and read by handler only after message 1.
     */
    Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.typhoon_usa);

        Intent intent = getIntent();
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");
        usaImgUrl = intent.getStringExtra("URL");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(year + "년 제" + no + "호 " + name + "(" + nameEn + ")");

        pvImage = findViewById(R.id.pv_image);
        llLoading = findViewById(R.id.ll_loading);

        search();

        ADHelper.settingAd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Public and repeatable: each call shows the panel again and starts a new download.
     */
    public void search(){
        llLoading.setVisibility(View.VISIBLE);

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    bitmap = WeatherApi.getImage(usaImgUrl);

                    // A null image is raised as an exception, so it gets the same toast as a
                    // network failure.
                    if(bitmap == null)
                        throw new Exception("Not found a image.");

                    handler.sendEmptyMessage(1);
                } catch (Exception e){
                    handler.sendEmptyMessage(-1);
                }
            }
        };

        thread.start();
    }

    /**
     * Any code other than -1 counts as success.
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
