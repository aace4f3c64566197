/*
 * Offers a list of years, newest first, and shows the track image for the year that is tapped.
 * onCreate builds one entry for each year from the device calendar's year down to 2001 and hands
 * them to a private adapter that draws each row from its own layout. A tap reads the year back
 * from that adapter and calls search, which loads the image on a worker thread. The worker stores
 * the bitmap in a shared field and signals searchHandler on the main thread. The handler shows the
 * image or a toast, then hides the loading view.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevio.typhoon.bean.TyphoonYearVo;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.KmaTyphoonYearHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the years from the current one back to 2001. A tap shows that year's track image.
 */
public class TyphoonYearAct extends Activity {
	LinearLayout llLoading;
	ImageView ivImage;
	ListView lvTyphoonYear;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_year);
		
		ADHelper.settingAd(this);
		
		llLoading = (LinearLayout) findViewById(R.id.ll_loading);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		lvTyphoonYear = (ListView) findViewById(R.id.lv_typhoon_year);
		lvTyphoonYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long viewId) {
				// The adapter is fetched from the list view. Position indexes the same items list
				// the rows were drawn from, so the tapped row and the searched year always agree.
				TyphoonYearAdapter adapter = (TyphoonYearAdapter) lvTyphoonYear.getAdapter();
				search(adapter.items.get(position).year);
			}
		});
		
		ArrayList<TyphoonYearVo> list = new ArrayList<TyphoonYearVo>();
		// Counts down inclusively, so in 2026 the list holds 26 entries, 2026 first and 2001 last;
		// index 0 is always the current year.
		for(int year = Calendar.getInstance().get(Calendar.YEAR); year >= 2001; year--) {
			list.add(new TyphoonYearVo(String.valueOf(year)));
		}
		lvTyphoonYear.setAdapter(new TyphoonYearAdapter(this, R.id.tv_year, list));
	}
	
	/**
	 * 연도별 태풍 경로 이미지 가져오기
	 */
	private void search(final String year) {
		llLoading.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				// The helper gives null on any failure.
				bitmap = KmaTyphoonYearHelper.getTyphoonYearImage(year);
				// 0 means success and -1 means null. The handler treats any code other than -1 as
				// success.
				searchHandler.sendEmptyMessage(bitmap == null ? -1 : 0);
			}
		}.start();
	}
	
	Handler searchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == -1) {
				Toast.makeText(getApplicationContext(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
			} else {
				// Reads the shared field, so if two taps overlap, the image shown is whichever
				// result was stored last.
				ivImage.setImageBitmap(bitmap);
			}
			llLoading.setVisibility(View.GONE);
		}
	};
	
	/**
	 * 연도 목록을 보여주기 위한 Adapter
	 */
	private class TyphoonYearAdapter extends ArrayAdapter<TyphoonYearVo> {
		private ArrayList<TyphoonYearVo> items;

		public TyphoonYearAdapter(Context context, int textViewResourceId, ArrayList<TyphoonYearVo> objects) {
			super(context, textViewResourceId, objects);
			// items holds the list given here. Both getView and the activity's click listener
			// index it by position.
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused as it is. Both text views are set on every call, so no text
			// from an earlier position stays behind.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent, so the layout parameters on the layout file's root
				// element are not applied.
				v = vi.inflate(R.layout.typhoon_list_item, null);
			}
			TyphoonYearVo vo = items.get(position);
			TextView tvYear = (TextView) v.findViewById(R.id.tv_year);
			TextView tvName = (TextView) v.findViewById(R.id.tv_name);
			// Appends the year suffix, so "2025" is shown as "2025년", which the year-list test
			// checks.
			tvYear.setText(vo.year + "년");
			tvName.setText(R.string.typhoon_year_path);
			return v;
		}
	}
	
}
