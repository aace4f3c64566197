/*
 * Plays a typhoon's sequence of path images as a frame player. onCreate reads the parallel TIME
 * and URL arrays from the intent. loadBitmap fills timeList and bitmapList on a worker thread,
 * oldest first, then looks up a second image URL by the English name and posts message 1. From
 * then on the seek bar, the previous and next buttons and a play thread all move the shared
 * idxBitmap and post messages that handler renders on the main thread. The options menu opens a
 * second viewer for the looked-up image or one of two forecast web pages.
 */
package com.rallevio.typhoon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TyphoonPathPlayerAct extends AppCompatActivity implements View.OnClickListener {
    String year;
    String no;
    String name;
    String nameEn;

    String usaImgUrl;

    LinearLayout llLoading;

    PhotoView pvImage;
    TextView tvTime;
    SeekBar sbTime;
    ImageView ivPlayStop;
    ImageView ivPre;
    ImageView ivNext;

    String[] imgUrl;
    /**
     * alertTime[i] pairs with imgUrl[i]. A missing or unparsable entry is caught in loadBitmap and
     * shown as an empty time.
     */
    String[] alertTime;

    /**
     * Set only by message 1; until then the seek bar and all three buttons do nothing.
     */
    boolean isLoaded = false;
    boolean isPlay = false;
    /**
     * Index shared by both lists. It is written by the seek bar, the buttons and the play thread,
     * and read by handler.
     */
    int idxBitmap;
    Thread playThread;

    /**
     * Parses 12-digit year-month-day-hour-minute strings; sdfOutput renders them as the Korean
     * announcement-time label.
     */
    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyyMMddHHmm");
    SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 발표");

    /**
     * Same length and order as bitmapList, so one index selects a frame and its label. bitmapList
     * keeps null where a download failed.
     */
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * First item of the inflated menu; it is made visible in message 1 only when a URL was found.
     */
    MenuItem usaMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.typhoon_path_player);

        Intent intent = getIntent();
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");
        alertTime = intent.getStringArrayExtra("TIME");
        imgUrl = intent.getStringArrayExtra("URL");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(year + "년 제" + no + "호 " + name + "(" + nameEn + ")");

        pvImage = findViewById(R.id.pv_image);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setVisibility(View.GONE);

        sbTime = findViewById(R.id.sb_time);
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Message 1 calls setMax and setProgress before isLoaded is set, so those calls
                // land here and are ignored.
                if(isLoaded) {
                    idxBitmap = i;

                    // Posts message 4 rather than 2 so the zoom survives. Message 2 also leads
                    // here, because its setProgress fires this listener when the value changes.
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivPlayStop = findViewById(R.id.iv_play_stop);
        ivPlayStop.setOnClickListener(this);
        ivPre = findViewById(R.id.iv_pre);
        ivPre.setOnClickListener(this);
        ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(this);

        llLoading = findViewById(R.id.ll_loading);

        loadBitmap();

        ADHelper.settingAd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.typhoon_path_player_menu, menu);

        usaMenu = menu.getItem(0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            onBackPressed();
        } else if (id == R.id.menu_usa) {
            Intent intent = new Intent(TyphoonPathPlayerAct.this, TyphoonUsaAct.class);

            intent.putExtra("YEAR", year);
            intent.putExtra("NO", no);
            intent.putExtra("NAME", name);
            intent.putExtra("NAME_EN", nameEn);
            intent.putExtra("URL", usaImgUrl);

            startActivity(intent);

            return true;
        } else if (id == R.id.menu_japan) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jma.go.jp/jp/typh/")));

            return true;
        } else if (id == R.id.menu_korea_weather){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.weather.go.kr/w/typhoon/report.do")));

            return  true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Taps before loading ends are ignored, like the seek bar's changes.
        if(!isLoaded) return;

        if(ivPlayStop.equals(view)){
            if(isPlay){
                // Stopping only clears the flag. The running thread notices at its next check, at
                // most one 500 ms sleep later, and then posts message 3.
                isPlay = false;

                ivPlayStop.setImageResource(R.drawable.play);
            } else {
                isPlay = true;

                ivPlayStop.setImageResource(R.drawable.stop);

                // Each play starts from frame 0 and advances every 500 ms until the last frame, a
                // stop or a newer play. Message 3 then restores the play icon, unless a newer play
                // runs.
                playThread = new Thread(){
                    @Override
                    public void run() {
                        int idx = 0;

                        while (isPlay && playThread == this && idx < bitmapList.size()){
                            try {
                                idxBitmap = idx;

                                handler.sendEmptyMessage(2);

                                idx++;

                                // The sleep comes after the post, so each frame stays up for 500
                                // ms. An interrupted sleep is swallowed and the loop just
                                // continues.
                                sleep(500);

                            } catch (Exception e){

                            }
                        }

                        if(playThread == this) handler.sendEmptyMessage(3);
                    }
                };

                playThread.start();
            }
        } else if (ivPre.equals(view)){
            // While playing, previous and next act only as stop and do not step a frame.
            if(isPlay)
                onClick(ivPlayStop);
            else {
                // Clamped to the first frame: at 0 the index stays 0.
                if(idxBitmap > 0)
                    idxBitmap--;
                else
                    idxBitmap = 0;

                handler.sendEmptyMessage(2);
            }
        } else if (ivNext.equals(view)){
            if(isPlay)
                onClick(ivPlayStop);
            else {
                // Clamped to the last frame: with 5 frames, index 4 stays 4.
                if(idxBitmap < bitmapList.size() - 1)
                    idxBitmap++;
                else
                    idxBitmap = bitmapList.size() - 1;

                handler.sendEmptyMessage(2);
            }
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == -1){
                Toast.makeText(TyphoonPathPlayerAct.this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT);
            } else if(msg.what == 1){
                // Starts on the newest frame, which is the last one because the lists were filled
                // oldest first.
                idxBitmap = bitmapList.size() - 1;

                pvImage.setImageBitmap(bitmapList.get(idxBitmap));
                tvTime.setText(timeList.get(idxBitmap));
                tvTime.setVisibility(View.VISIBLE);

                // Progress runs from 0 to size - 1, e.g. 0 to 9 for 10 frames, matching the list
                // indices.
                sbTime.setMax(idxBitmap);
                sbTime.setProgress(idxBitmap);

                isLoaded = true;

                if(usaImgUrl != null)
                    usaMenu.setVisible(true);

            } else if(msg.what == 2){
                // Used by the buttons and the play thread. The setProgress call reaches the
                // seek-bar listener, which posts message 4 for the same frame when the value
                // changed.
                pvImage.setImageBitmap(bitmapList.get(idxBitmap));
                tvTime.setText(timeList.get(idxBitmap));
                sbTime.setProgress(idxBitmap);
            } else if(msg.what == 3){
                isPlay = false;
                ivPlayStop.setImageResource(R.drawable.play);
            } else if (msg.what == 4){
                // keep the current zoom and position while switching frames
                float translationX = pvImage.getTranslationX();
                float translationY = pvImage.getTranslationY();
                float scale = pvImage.getScale();

                pvImage.setImageBitmap(bitmapList.get(idxBitmap));

                pvImage.setTranslationX(translationX);
                pvImage.setTranslationY(translationY);
                pvImage.setScale(scale);

                // Unlike message 2, this leaves the seek bar alone, since the value already came
                // from it.
                tvTime.setText(timeList.get(idxBitmap));
            }

            // Every message hides the loading panel, including message 1 after loading.
            llLoading.setVisibility(View.GONE);
        }
    };

    private void loadBitmap(){
        llLoading.setVisibility(View.VISIBLE);

        Thread thread = new Thread() {
            @Override
            public void run() {
                // oldest first, so the last frame is the latest report
                for (int i = imgUrl.length - 1; i >= 0; i--){
                    try {
                        timeList.add(sdfOutput.format(sdfInput.parse(alertTime[i])));
                    } catch (Exception e){
                        // keeps timeList in step with bitmapList
                        timeList.add("");
                    }

                    Bitmap bitmap = null;
                    try {
                        // A failed download leaves a null entry rather than being skipped, so the
                        // indices still match timeList.
                        bitmap = WeatherApi.getImage(imgUrl[i]);
                    } catch (Exception e){
                        Log.e("TYPHOON", Log.getStackTraceString(e));
                    }

                    bitmapList.add(bitmap);
                }

                try {
                    // A null result or an exception leaves usaImgUrl null, so message 1 does not
                    // reveal the menu item.
                    usaImgUrl = WeatherApi.getCurrentTyphoonUrlUsa(nameEn);

                    Log.i("TYPHOON", usaImgUrl == null ? "NULL" : usaImgUrl);
                } catch (Exception e){
                    Log.e("TYPHOON", Log.getStackTraceString(e));
                }


                // Posted whatever the downloads' outcome, so the loading panel always closes.
                handler.sendEmptyMessage(1);
            }
        };

        thread.start();
    }
}
