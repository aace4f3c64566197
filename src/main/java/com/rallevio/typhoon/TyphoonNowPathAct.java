package com.rallevio.typhoon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevio.typhoon.bean.TyphoonMorePathVo;
import com.rallevio.typhoon.bean.TyphoonNowPathVo;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.KmaHelper;

import java.util.ArrayList;

/**
 * The KMA current-typhoon page: its title and path image. The spinner offers the current typhoons
 * of the first page, and choosing another one loads its page.
 */
public class TyphoonNowPathAct extends Activity {
	LinearLayout llLoading;
	TextView tvTitle;
	ImageView ivImage;
	Spinner spMore;
	TyphoonNowPathVo nowPath;
	ArrayList<TyphoonMorePathVo> moreList;
	int selected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_now_path);
		
		ADHelper.settingAd(this);
		
		llLoading = (LinearLayout) findViewById(R.id.ll_loading);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		spMore = (Spinner) findViewById(R.id.sp_more);
		spMore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// setAdapter selects the first entry by itself, which is the page already shown.
				if(position != selected) {
					selected = position;
					search(moreList.get(position).id);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		search("");
	}
	
	/**
	 * 현재 태풍 정보 가져오기
	 */
	private void search(final String id) {
		llLoading.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				try {
					nowPath = KmaHelper.getNowPath(id);
					// A page without title or image gives null, which is a failure like an error.
					if(nowPath == null)
						throw new NullPointerException();
					searchHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					searchHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	
	Handler searchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == -1) {
				Toast.makeText(getApplicationContext(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
			} else {
				tvTitle.setText(nowPath.name);
				ivImage.setImageBitmap(nowPath.image);
				// The list is taken from the first page only, so the spinner keeps its choice.
				if(moreList == null) {
					moreList = nowPath.getMorePathList();
					ArrayList<String> names = new ArrayList<String>();
					for(TyphoonMorePathVo vo : moreList) {
						names.add(vo.name);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(TyphoonNowPathAct.this, android.R.layout.simple_spinner_item, names);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spMore.setAdapter(adapter);
				}
			}
			llLoading.setVisibility(View.GONE);
		}
	};
	
}
