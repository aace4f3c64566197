/*
 * Shows one typhoon's bulletin list and the path image of the chosen bulletin, using two kinds of
 * background load that report to one main-thread handler. onCreate reads the year, number and name
 * from the intent, then searchAlert fetches the list; its success message fills the spinner, and
 * the spinner's selection callback calls searchImage with the chosen item's key. Each load shows
 * the loading view before its thread starts, and the handler hides it whatever the outcome. The
 * fields alertList and bitmap are written by the worker threads and read by the handler once their
 * message arrives.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.rallevio.typhoon.bean.SpinnerItem;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.KmaTyphoonPathHelper;

import java.util.ArrayList;

/**
 * One typhoon's bulletins from the "YEAR" and "NO" extras, titled with "NAME". The chosen
 * bulletin's image is shown below the spinner.
 */
public class TyphoonPathDetailAct extends Activity {
	/**
	 * year and no are passed unchanged to both helper calls; if an extra is absent from the
	 * intent, the field stays null.
	 */
	String year;
	String no;
	String name;
	LinearLayout llLoading;
	TextView tvTitle;
	Spinner spAlert;
	ImageView ivImage;
	ArrayList<SpinnerItem> alertList;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_path_detail);
		
		ADHelper.settingAd(this);
		
		Intent intent = getIntent();
		year = intent.getStringExtra("YEAR");
		no = intent.getStringExtra("NO");
		name = intent.getStringExtra("NAME");
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(name);
		
		llLoading = (LinearLayout) findViewById(R.id.ll_loading);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		spAlert = (Spinner) findViewById(R.id.sp_alert);
		spAlert.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Also runs for the first bulletin once the list is set, so its image comes first.
				searchImage(alertList.get(position).key);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		searchAlert();
	}
	
	/**
	 * 태풍 발표 목록 가져오기
	 */
	private void searchAlert() {
		llLoading.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				// A null result counts as a failed fetch. The third argument is always null here.
				alertList = KmaTyphoonPathHelper.getTyphoonAlertData(year, no, null);
				// Code 1 rather than 0 lets the handler tell a loaded list apart from a loaded
				// image, which uses code 2.
				searchHandler.sendEmptyMessage(alertList == null ? -1 : 1);
			}
		}.start();
	}
	
	/**
	 * 선택한 발표의 태풍 경로 이미지 가져오기
	 */
	private void searchImage(final String alert) {
		llLoading.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				// Every image load writes this one field, so the handler shows whatever value it
				// holds when the message is handled, not necessarily the result of the thread that
				// sent it.
				bitmap = KmaTyphoonPathHelper.getTyphoonImage(year, no, alert);
				searchHandler.sendEmptyMessage(bitmap == null ? -1 : 2);
			}
		}.start();
	}
	
	Handler searchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 1 = bulletins loaded, 2 = image loaded, -1 = failure.
			if(msg.what == 1) {
				ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(TyphoonPathDetailAct.this, android.R.layout.simple_spinner_item, alertList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spAlert.setAdapter(adapter);
			} else if(msg.what == 2) {
				ivImage.setImageBitmap(bitmap);
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
			}
			// This runs for every code, so failures hide the loading view too. If two loads
			// overlap, the first reply hides it while the other is still running.
			llLoading.setVisibility(View.GONE);
		}
	};
	
}
