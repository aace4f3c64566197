/*
 * Shows the US forecast image for the typhoon named in the host activity's intent. search shows a
 * loading view, then fetches the image URL and the bitmap on a worker thread. The worker hands the
 * result over through the shared bitmap field and the handler. The handler shows the image, a
 * no-data text or a failure toast, and hides the loading view in every case.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rallevio.typhoon.databinding.FragmentUsaCastBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;

public class UsaCastFragment extends Fragment{
    String year;
    String no;
    String name;
    String nameEn;

    private FragmentUsaCastBinding binding;

    Bitmap bitmap = null;

    /**
     * Code -1 means the fetch threw. Any other code reads the bitmap field, where null selects the
     * no-data text. Handling runs on the looper the handler was bound to when the fragment was
     * created.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg.what == -1) {
                    Toast.makeText(getContext(), "태풍 정보를 얻을 수 없습니다.", Toast.LENGTH_SHORT).show();
                }
                else{
                    if(bitmap != null) {
                        binding.pvImage.setImageBitmap(bitmap);
                        binding.tvNoData.setVisibility(View.GONE);
                        binding.pvImage.setVisibility(View.VISIBLE);
                    }
                    else{
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        binding.pvImage.setVisibility(View.GONE);
                    }
                }
                binding.llLoading.setVisibility(View.GONE);
            } catch(Exception err){
                Log.e("ERR", Log.getStackTraceString(err));
            }
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");

        binding = FragmentUsaCastBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        search();

        return root;
    }

    /**
     * Needs binding to be set, so it can run only after onCreateView has inflated the layout.
     */
    public void search(){
        binding.llLoading.setVisibility(View.VISIBLE);

        Thread thread = new Thread(){
            @Override
            public void run() {
                try{
                    // Any exception from either call, including a failed URL lookup, is reported
                    // only as code -1, without logging.
                    String imgUrl = WeatherApi.getCurrentTyphoonUrlUsa(nameEn);
                    bitmap = WeatherApi.getImage(imgUrl);

                    handler.sendEmptyMessage(1);
                }
                catch (Exception err){
                    handler.sendEmptyMessage(-1);
                }
            }
        };
        thread.start();

    }
}
