/*
 * Lists typhoons year by year, newest first, loading them on a background thread and letting the
 * user filter by name. runSearch fetches two batches per year through KmaHelper and passes the
 * results to searchHandler, which runs on the main thread and fills the ListView. The shared list
 * field collects every loaded typhoon. Typing in the filter builds a fresh adapter over the
 * matching entries. Tapping a row sends that entry's year, number, name and path JSON to
 * TyphoonPathMapAct. When loading ends the progress bar is hidden, and a toast appears if any
 * fetch throws.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevio.typhoon.bean.TyphoonPathVo;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.KmaHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class TyphoonPathAct extends Activity {
	
	LinearLayout llLoading;
	ProgressBar pbLoading;
	EditText etFilter;
	ListView lvTyphoonPath;
	/**
	 * Holds every typhoon loaded so far and is null until the first year arrives. The loader
	 * thread assigns it once, and after that only the handler appends to it.
	 */
	ArrayList<TyphoonPathVo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_path);
		
		ADHelper.settingAd(this);
		
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		llLoading = (LinearLayout) findViewById(R.id.ll_loading);
		etFilter = (EditText) findViewById(R.id.et_filter);
		etFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Before the first year arrives there is nothing to filter, so typing does
				// nothing. Matching is a case-sensitive substring test on name. An empty filter
				// keeps everything, because indexOf("") returns 0 for any name.
				if(list != null) {
					ArrayList<TyphoonPathVo> _list = new ArrayList<TyphoonPathVo>();
					String searchString = s.toString();
					for(TyphoonPathVo vo : list) {
						if(vo.name.indexOf(searchString) >= 0) {
							_list.add(vo);
						}
					}
					// The filtered adapter wraps a new list. Years that the handler appends later
					// go into list but not into this view, and they appear only when the text
					// changes again.
					lvTyphoonPath.setAdapter(new TyphoonPathAdapter(TyphoonPathAct.this, R.id.tv_name, _list));
				}
			}
		});
		lvTyphoonPath = (ListView) findViewById(R.id.lv_typhoon_path);
		lvTyphoonPath.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long viewId) {
				// The position indexes whichever adapter is set, possibly a filtered one, so the
				// entry is read from that adapter's items and not from list.
				TyphoonPathAdapter adapter = (TyphoonPathAdapter) lvTyphoonPath.getAdapter();
				TyphoonPathVo vo = adapter.items.get(position);
				Intent intent = new Intent(TyphoonPathAct.this, TyphoonPathMapAct.class);
				intent.putExtra("TYPHOON_YEAR", vo.year);
				intent.putExtra("TYPHOON_NO", vo.no);
				intent.putExtra("TYPHOON_NAME", vo.name);
				// The path array travels as JSON text, and TyphoonPathMapAct parses it back.
				intent.putExtra("PATH_JSON_STR", vo.pathArray.toString());
				startActivity(intent);
			}
		});
		
		// Loading starts once per onCreate, and the list grows as each year completes.
		runSearch();
	}
	
	/**
	 * 태풍 검색 수행
	 *
	 */
	private void runSearch() {
		new Thread() {
			@Override
			public void run() {
				try {
					// The plain string comparison works only because years are four digits. The
					// loop runs at least once and stops after fetching 2001, so in 2024 it covers
					// 24 years, 2024 to 2001, or earlier once the screen is destroyed.
					final String endYear = "2001";
					Calendar calendar = Calendar.getInstance();
					String year = "";
					do {
						year = String.valueOf(calendar.get(Calendar.YEAR));
						// Each year is fetched as two batches, with the argument pairs 7–12 and
						// then 1–6, so the first batch's entries come first within a year. The
						// short sleeps space out the requests.
						ArrayList<TyphoonPathVo> _list = KmaHelper.getTyphoonPathList(year, "7", "12");
						Thread.sleep(100);
						_list.addAll(KmaHelper.getTyphoonPathList(year, "1", "6"));
						Thread.sleep(100);
						// The first year becomes list and gets a new adapter (what 1). Later years
						// go to the handler, which appends them to that same list on the main thread
						// and refreshes the adapter (what 2).
						if(list == null) {
							list = _list;
							Message msg = searchHandler.obtainMessage();
							msg.what = 1;
							searchHandler.sendMessage(msg);
						} else {
							Message msg = searchHandler.obtainMessage();
							msg.what = 2;
							msg.obj = _list;
							searchHandler.sendMessage(msg);
						}
						calendar.add(Calendar.YEAR, -1);
					} while (endYear.compareTo(year) < 0 && !isDestroyed());
					Message msg = searchHandler.obtainMessage();
					// what 0 means loading ended normally. It is also sent when the loop stopped
					// because the screen was destroyed.
					msg.what = 0;
					searchHandler.sendMessage(msg);
				} catch (Exception e) {
					// Any exception from a fetch or a sleep ends the loop. Years posted before the
					// exception stay in the list.
					Message msg = searchHandler.obtainMessage();
					msg.what = -1;
					searchHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	/**
	 * 검색 수행 핸들러
	 * 
	 */
	Handler searchHandler = new Handler() {
		// Created with the activity on the main thread, so every change to the views and to list
		// happens on that thread. what 1 shows list, 2 appends a later year, 0 ends loading, and
		// any other value is the failure path.
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				if(list != null) {
					lvTyphoonPath.setAdapter(new TyphoonPathAdapter(TyphoonPathAct.this, R.id.tv_name, list));
				}
			} else if(msg.what == 2) {
				// The cast matches what the loader puts in obj for what 2. Both messages go to
				// this handler in order, so the what 1 message has already set list and an
				// adapter.
				list.addAll((ArrayList<TyphoonPathVo>) msg.obj);
				TyphoonPathAdapter adapter = (TyphoonPathAdapter) lvTyphoonPath.getAdapter();
				adapter.notifyDataSetChanged();
			} else if(msg.what == 0) {
				pbLoading.setVisibility(View.GONE);
			} else {
				pbLoading.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "인터넷에 연결 할 수 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 해당 연도별 태풍 목록 보여주기 위한 Adapter
	 * 
	 */
	private class TyphoonPathAdapter extends ArrayAdapter<TyphoonPathVo> {
		/**
		 * Kept so that click handling can read exactly the list this adapter shows.
		 */
		private ArrayList<TyphoonPathVo> items;

		public TyphoonPathAdapter(Context context, int textViewResourceId, ArrayList<TyphoonPathVo> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Rows are recycled: a row is inflated only when none is passed in, and every field is
			// set on each call, so text left from a reused row is overwritten.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.typhoon_list_item, null);
			}
			TyphoonPathVo vo = items.get(position);
			TextView tvYear = (TextView) v.findViewById(R.id.tv_year);
			TextView tvName = (TextView) v.findViewById(R.id.tv_name);
			TextView tvDesc = (TextView) v.findViewById(R.id.tv_desc);
			// For example, year "2023" and number "6" show as "2023년 제6호".
			tvYear.setText(vo.year + "년 제" + vo.no + "호");
			tvName.setText(vo.name);
			tvDesc.setText(vo.desc);
			return v;
		}
	}
	
}
