/*
 * Shows a sequence of typhoon forecast images with a time label for each, which the user can play
 * as an animation or step through with a slider and previous/next buttons. A worker thread
 * downloads every image and formats every time into two parallel lists, then hands off to a
 * Handler that does all view updates. The slider, the buttons and a playback thread only set the
 * shared frame index idxBitmap and post a numbered message. The Handler then shows the frame at
 * that index. Controls react only after the load message has set isLoaded.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rallevio.typhoon.R;
import com.rallevio.typhoon.databinding.FragmentKorCastBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class KorCastFragment extends Fragment implements View.OnClickListener {
    private FragmentKorCastBinding binding;
    /**
     * Message 1 calls setProgress before it sets this flag, so that setup call does not echo back
     * as a message 4.
     */
    boolean isLoaded = false;
    boolean isPlay = false;
    String year, no, name, nameEn, alertTime[], imgUrl[];
    /**
     * The worker, the slider and the buttons all write this index, and the Handler reads it for
     * both bitmapList and timeList when message 2 or 4 arrives.
     */
    int idxBitmap;
    Thread playThread;
    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyyMMddHHmm") , sdfOutput = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 발표");
    /**
     * The loader thread fills this list and bitmapList in step, so one index picks a frame and its
     * label.
     */
    ArrayList<String> timeList = new ArrayList<>();
    ArrayList<Bitmap> bitmapList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKorCastBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        ADHelper.settingAd(getActivity(), binding.flBanner);

        // TIME and URL are read as parallel arrays: alertTime is indexed with the same position as
        // imgUrl.
        Intent intent = getActivity().getIntent();
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");
        alertTime = intent.getStringArrayExtra("TIME");
        imgUrl = intent.getStringArrayExtra("URL");

        // The label stays hidden until message 1 puts the first text in it.
        binding.tvTime.setVisibility(View.GONE);

        // 이미지가 없거나 1개일때
        if (imgUrl == null || imgUrl.length == 1) binding.llPlayControl.setVisibility(View.GONE);

        // 슬라이더 이벤트
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // If the lists are not yet loaded, the user's slider moves change nothing.
                if (isLoaded) {
                    idxBitmap = progress;
                    handler.sendEmptyMessage(4);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.ivPlayStop.setOnClickListener(this);
        binding.ivPre.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);

        loadBitmap();
        return  root;
    }

    @Override
    public void onClick(View view) {
        if (binding.ivPlayStop.equals(view)) {
            if (isPlay) {
                isPlay= false;
                binding.ivPlayStop.setImageResource(R.drawable.play);
            } else {
                isPlay = true;
                binding.ivPlayStop.setImageResource(R.drawable.stop);
                // Playback always restarts at index 0 and shows one frame per 500 ms, so 5 frames
                // take about 2.5 s. Clearing isPlay, or a newer play, ends the loop after the
                // current frame.
                playThread = new Thread() {
                    public void run() {
                        int inx = 0;
                        while (isPlay && playThread == this && inx < bitmapList.size()) {
                            try {
                                idxBitmap = inx;
                                handler.sendEmptyMessage(2);
                                Thread.sleep(500);
                            } catch (Exception e) { }
                            inx++;
                        }
                        // Sent whether the loop ran out or was stopped, so the icon returns to play,
                        // unless a newer play runs.
                        if (playThread == this) handler.sendEmptyMessage(3);
                    }
                };
                playThread.start();
            }
        } else if (binding.ivPre.equals(view)) {
            // While playing, previous and next only stop playback by reusing the play button path.
            // A second press steps.
            if (isPlay) onClick(binding.ivPlayStop);
            else {
                // Clamps at the first frame: at index 0 a press shows frame 0 again.
                if (idxBitmap > 0) idxBitmap--;
                else idxBitmap = 0;
                handler.sendEmptyMessage(2);
            }
        } else if (binding.ivNext.equals(view)) {
            if (isPlay) onClick(binding.ivPlayStop);
            else {
                // Clamps at the last frame: with 5 frames at index 4, a press stays on 4.
                if (idxBitmap < bitmapList.size()-1) idxBitmap++;
                else idxBitmap = bitmapList.size()-1;
                handler.sendEmptyMessage(2);
            }
        }
    }

    private void loadBitmap() {
        binding.llLoading.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                try {
                    // Walks the intent arrays backwards, so with 3 URLs the lists hold entries 2,
                    // 1, 0 and list index 0 is imgUrl's last entry.
                    for (int inx=imgUrl.length-1; inx>=0; inx--) {
                        try {
                            timeList.add(sdfOutput.format(sdfInput.parse(alertTime[inx])));
                        } catch (Exception e) { timeList.add(""); } // keeps timeList in step with bitmapList

                        // Blocking download on this worker thread. An exception here skips the
                        // rest of the loop and goes to the -1 path.
                        Bitmap bitmap = WeatherApi.getImage(imgUrl[inx]);
                        bitmapList.add(bitmap);
                    }
                    // Posted only after every image is fetched, so the Handler never sees a partly
                    // filled list on this path.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }
    /**
     * Built without a Looper, so it takes the looper of the thread constructing the fragment.
     * Worker threads reach the views only through its numbered messages.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // A load failure disables every control, so no message can index into incomplete
                // lists.
                if (msg.what == -1) {
                    Toast.makeText(getContext(), "태풍 정보를 얻을 수 없습니다.", Toast.LENGTH_SHORT).show();
                    binding.sbTime.setEnabled(false);
                    binding.ivPre.setEnabled(false);
                    binding.ivNext.setEnabled(false);
                    binding.ivPlayStop.setEnabled(false);
                } else if (msg.what == 1) {
                    // Starts on the last list entry, which is imgUrl[0]. With 5 frames the index
                    // and slider max are both 4, so slider positions 0 to 4 map to list indices.
                    idxBitmap = bitmapList.size()-1;
                    synchronized (binding.pvImage) {
                        binding.pvImage.setImageBitmap(bitmapList.get(idxBitmap));
                    }
                    binding.tvTime.setText(timeList.get(idxBitmap));
                    binding.tvTime.setVisibility(View.VISIBLE);
                    binding.sbTime.setMax(idxBitmap);
                    binding.sbTime.setProgress(idxBitmap);
                    isLoaded = true;
                } else if (msg.what == 2) {
                    synchronized (binding.pvImage) {
                        binding.pvImage.setImageBitmap(bitmapList.get(idxBitmap));
                    }
                    binding.tvTime.setText(timeList.get(idxBitmap));
                    binding.sbTime.setProgress(idxBitmap);
                } else if (msg.what == 3) {
                    isPlay = false;
                    binding.ivPlayStop.setImageResource(R.drawable.play);
                } else if (msg.what == 4) {
                    synchronized (binding.pvImage) {
                        binding.pvImage.setImageBitmap(bitmapList.get(idxBitmap));
                    }
                    binding.tvTime.setText(timeList.get(idxBitmap));
                }
                // Every message hides the loading overlay, including the failure and playback-end
                // messages.
                binding.llLoading.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }
        }
    };
}
