/*
 * Shows a searchable list of storms read from WeatherApi.typhoonPathVoList, with a year title row
 * above each run of same-year entries. Tapping an entry opens TyphoonNowActivity for current
 * storms and TyphoonOldActivity for the rest. Startup, every edit of the search text, the clear
 * button and a background polling thread all go through loadTyphoonPath, which rebuilds the rows
 * and either creates the adapter or refills it. The poller reaches the list only through a
 * Handler, and it stops once the static WeatherApi.isLoadedTyphoonInfos flag turns true. Back
 * press asks for confirmation in a dialog that holds an ad, and then ends the process.
 */
package com.rallevio.typhoon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.typhoon.databinding.ActivityMainBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.ITyphoonVo;
import com.rallevio.typhoon.vo.TyphoonPathTitleVo;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every listener and loadTyphoonPath reach their views through it.
     */
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ADHelper.settingAd(this, binding.flBanner);
        // Must run before onBackPressed, which asks ADHelper.getRectangleAd for the view placed
        // inside the exit dialog.
        ADHelper.initRectangleAd(this);

        binding.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(binding.toolbar);

        binding.lvTyphoon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if(binding.lvTyphoon.getAdapter() == null) return;
                if(binding.lvTyphoon.getAdapter() instanceof TyphoonPathAdapter) {
                    // The index counts title rows too. Tapping a TyphoonPathTitleVo row does
                    // nothing because of the instanceof check below.
                    ITyphoonVo vo = ((TyphoonPathAdapter) binding.lvTyphoon.getAdapter()).getItem(index);

                    if(vo instanceof TyphoonPathVo) {
                        TyphoonPathVo vo2 = (TyphoonPathVo) vo;

                        // The extra keys here must match the names that
                        // TyphoonNowActivity.onCreate reads. Alert times and image URLs travel as
                        // two String arrays built from the storm's lists.
                        if(vo2.isCurrent) {
                            Intent intent = new Intent(MainActivity.this, TyphoonNowActivity.class);
                            intent.putExtra("YEAR", vo2.year);
                            intent.putExtra("NO", vo2.no);
                            intent.putExtra("NAME", vo2.name);
                            intent.putExtra("NAME_EN", vo2.nameEn);
                            intent.putExtra("TIME", vo2.alertTimeList.toArray(new String[vo2.alertTimeList.size()]));
                            intent.putExtra("URL", vo2.imageUrlList.toArray(new String[vo2.imageUrlList.size()]));
                            startActivity(intent);
                        }
                        else {
                            // Past storms are opened with their identifiers only, without time or
                            // image arrays.
                            Intent intent = new Intent(MainActivity.this, TyphoonOldActivity.class);
                            intent.putExtra("YEAR", vo2.year);
                            intent.putExtra("NO", vo2.no);
                            intent.putExtra("NAME", vo2.name);
                            intent.putExtra("NAME_EN", vo2.nameEn);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds at least one character.
                if(s.toString().length() == 0) {
                    binding.ivClearText.setVisibility(View.GONE);
                }
                else {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                }

                String str = s.toString();
                // Every edit rebuilds the whole list from the current text, so the list always
                // reflects what is in the field.
                loadTyphoonPath(str);
            }
        });

        // Hidden at start because the field starts empty and no text change has fired yet.
        binding.ivClearText.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires afterTextChanged, which hides the icon and reloads the list. The
                // explicit call below then rebuilds it once more.
                binding.etSearch.setText("");
                loadTyphoonPath("");
            }
        });

        // The first call finds no adapter and creates one from whatever WeatherApi holds at this
        // moment, which may be nothing yet.
        loadTyphoonPath("");

        // Polls every 2 seconds until WeatherApi reports loading finished or the screen is
        // destroyed. The refresh is sent before the check, so one refresh always follows
        // completion.
        new Thread() {
            @Override
            public void run() {
                try {
                    while(!isDestroyed()) {
                        Thread.sleep(2000);
                        // handleMessage ignores the what value, so any message triggers a rebuild.
                        loadTyphoonInfoHandler.sendEmptyMessage(1);
                        if(WeatherApi.isLoadedTyphoonInfos == true) {
                            break;
                        }
                    }
                }
                catch (Exception err) {
                    // Any exception, including an interrupt during sleep, ends polling after it is
                    // logged.
                    Log.e("ERR", Log.getStackTraceString(err));
                }
            }
        }.start();
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may touch the ListView. Each rebuild uses an empty filter, whatever the search box
     * holds.
     */
    Handler loadTyphoonInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Logs the list size and the loading flag.
            Log.d("DK", "태풍정보 사이즈 : " + WeatherApi.typhoonPathVoList.size() + ", 로딩 완료 여부 : " + WeatherApi.isLoadedTyphoonInfos);
            loadTyphoonPath("");
        }
    };

    @Override
    public void onBackPressed() {
        // Not cancelable, so the dialog stays until one of its two buttons is pressed.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setMessage("태풍 앱을 종료하시겠습니까?")
                .setCancelable(false)
                .setView(ADHelper.getRectangleAd(this));
        alt_bld.setNegativeButton("아니요", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alt_bld.setPositiveButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Ends the whole process rather than finishing the activity, and
                // super.onBackPressed is never called.
                System.exit(0);
            }
        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    /**
     * Holds two kinds of row, TyphoonPathVo storms and TyphoonPathTitleVo year headers, and picks
     * a layout per row in getView.
     */
    private class TyphoonPathAdapter extends ArrayAdapter<ITyphoonVo> {
        /**
         * resourceId is passed with 0, and getView inflates its own layouts.
         */
        public TyphoonPathAdapter(Context context, int resourceId, ArrayList<ITyphoonVo> items) {
            super(context, resourceId, items);
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // Both branches below inflate and return a new view, so this convertView is not what
            // gets returned.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_main_item, null);
            }

            int y = Calendar.getInstance().get(Calendar.YEAR);
            ITyphoonVo vo = getItem(index);

            if(vo instanceof TyphoonPathVo) {
                TyphoonPathVo vo2 = (TyphoonPathVo) vo;
                View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_main_item, null);

                LinearLayout ll_row = v.findViewById(R.id.ll_row);
                ImageView iv_icon = v.findViewById(R.id.iv_icon);
                TextView tv_name = v.findViewById(R.id.tv_name);
                TextView tv_year = v.findViewById(R.id.tv_year);
                TextView tv_no = v.findViewById(R.id.tv_no);
                TextView tv_desc = v.findViewById(R.id.tv_desc);
                ImageView iv_current = v.findViewById(R.id.iv_current);

                LinearLayout ll_split = v.findViewById(R.id.ll_split);

                // Current storms get an amber icon and the current marker; all others get a grey
                // icon with the marker removed.
                if (vo2.isCurrent) {
                    iv_icon.setColorFilter(Color.parseColor("#FFBF00"));
                    iv_current.setVisibility(View.VISIBLE);
                } else {
                    iv_icon.setColorFilter(Color.parseColor("#999999"));
                    iv_current.setVisibility(View.GONE);
                }

                tv_year.setText(vo2.year + "년");
                // Filled but hidden, because the title row above already shows the year.
                tv_year.setVisibility(View.GONE);

                // An empty English name labels the entry as a tropical depression. For example, no
                // "3" with nameEn "" gives "제3호 열대저기압" and the plain name; a non-empty nameEn
                // gives "제3호 태풍" and "name(nameEn)".
                if (vo2.nameEn == null || "".equals(vo2.nameEn)) {
                    tv_no.setText("제" + vo2.no + "호 열대저기압");
                    tv_name.setText(vo2.name);
                } else {
                    tv_no.setText("제" + vo2.no + "호 태풍");
                    tv_name.setText(vo2.name + "(" + vo2.nameEn + ")");
                }

                // The description row is shown only for a non-null, non-empty desc.
                if (vo2.desc != null && !"".equals(vo2.desc)) {
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText(vo2.desc);
                } else {
                    tv_desc.setVisibility(View.GONE);
                }

                return v;
            }
            else {
                // Every row that is not a TyphoonPathVo is cast here. loadTyphoonPath adds only
                // these two types.
                TyphoonPathTitleVo vo2 = (TyphoonPathTitleVo) vo;
                View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_main_title_item, null);
                TextView tv_year = v.findViewById(R.id.tv_year);

                tv_year.setText(vo2.year);

                return v;
            }

        }

    }

    /**
     * Rebuilds the list with a filter text. An empty string keeps every entry.
     * A title row is added whenever a kept item's year differs from the previous kept
     * item's year. Each year gets a single title only if the source list is grouped by year. For
     * example, years 2024, 2024, 2023 give [title 2024, a, b, title 2023, c].
     */
    private void loadTyphoonPath(String filter) {
        // Null only on the first call; this class is the only adapter ever set on the list.
        TyphoonPathAdapter aa = (TyphoonPathAdapter)binding.lvTyphoon.getAdapter();

        ArrayList<ITyphoonVo> al = new ArrayList<>();

        int cnt = WeatherApi.typhoonPathVoList.size();

        for(int a = 0; a < cnt; a++) {
            TyphoonPathVo vo = WeatherApi.typhoonPathVoList.get(a);

            // An empty filter keeps everything. Otherwise the match is a case-sensitive substring
            // test on name or year, so "202" keeps every year starting with 202. nameEn is not
            // searched.
            boolean b = "".equals(filter) || vo.name.indexOf(filter) >= 0 || vo.year.indexOf(filter) >= 0;


            if(b) {
                // Insert a year title row whenever the year changes
                TyphoonPathVo vo2 = null;
                try {
                    // On an empty list, get(-1) throws and vo2 stays null, which forces a title
                    // first. The last element is never a title, because each title is followed at
                    // once by its storm.
                    vo2 = (TyphoonPathVo) al.get(al.size() - 1);
                }
                catch (Exception err) {}

                if(vo2 == null || vo2.year.equals(vo.year) == false) {
                    al.add(new TyphoonPathTitleVo(vo.year));
                }

                al.add(vo);
            }
        }

        // The first call hands al to a new adapter. Later calls clear and refill the existing
        // adapter, so the ListView keeps the same adapter instance.
        if(aa == null) {
            aa = new TyphoonPathAdapter(this, 0, al);
            binding.lvTyphoon.setAdapter(aa);
        }
        else {
            aa.clear();
            aa.addAll(al);
            aa.notifyDataSetChanged();
        }
    }

}
