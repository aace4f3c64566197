/*
 * Serves as the app's main menu: each of seven buttons leads to another screen or an outside page,
 * but only when ConnectionChecker.isAliveConnection reports a connection at the moment of the tap.
 * onCreate sets the layout and ad, makes this activity the one click listener shared by all
 * buttons, then runs the connection check once and ignores its result. Four buttons start in-app
 * activities by class. The other three send ACTION_VIEW intents to URIs, which are handled by
 * whatever app the system resolves.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.ConnectionChecker;

public class MainAct extends Activity implements View.OnClickListener {
	/**
	 * The buttons are kept as fields so onClick can tell which one was tapped by comparing the
	 * clicked view against each of them.
	 */
	Button btnTyphoonNow;
	Button btnTyphoon;
	Button btnTyphoonSat;
	Button btnTyphoonYear;
	Button btnTyphoonIs;
	Button btnTyphoonNation;
	Button btnMoreApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ADHelper.settingAd(this);

		btnTyphoonNow = (Button) findViewById(R.id.btn_typhoon_now);
		btnTyphoon = (Button) findViewById(R.id.btn_typhoon);
		btnTyphoonSat = (Button) findViewById(R.id.btn_typhoon_sat);
		btnTyphoonYear = (Button) findViewById(R.id.btn_typhoon_year);
		btnTyphoonIs = (Button) findViewById(R.id.btn_typhoon_is);
		btnTyphoonNation = (Button) findViewById(R.id.btn_typhoon_nation);
		btnMoreApps = (Button) findViewById(R.id.btn_more_apps);

		btnTyphoonNow.setOnClickListener(this);
		btnTyphoon.setOnClickListener(this);
		btnTyphoonSat.setOnClickListener(this);
		btnTyphoonYear.setOnClickListener(this);
		btnTyphoonIs.setOnClickListener(this);
		btnTyphoonNation.setOnClickListener(this);
		btnMoreApps.setOnClickListener(this);

		ConnectionChecker.isAliveConnection(this);
	}

	@Override
	public void onClick(View v) {
		// The check runs on every tap. When it fails, no branch runs and the tap has no effect
		// here.
		if(ConnectionChecker.isAliveConnection(this)) {
			// 1. 실시간 태풍 정보 보기
			if(v.equals(btnTyphoonNow)) {
				Intent intent = new Intent(this, TyphoonNowPathAct.class);
				startActivity(intent);
			}
			// 2. 태풍 경로 보기
			else if(v.equals(btnTyphoon)) {
				Intent intent = new Intent(this, TyphoonPathAct.class);
				startActivity(intent);
			}
			// 3. 태풍 위성 사진 보기
			else if(v.equals(btnTyphoonSat)) {
				Intent intent = new Intent(this, TyphoonSatAct.class);
				startActivity(intent);
			}
			// 4. 태풍 연도 정보 보기
			else if(v.equals(btnTyphoonYear)) {
				Intent intent = new Intent(this, TyphoonYearAct.class);
				startActivity(intent);
			}
			// 5. 태풍이 뭘까? 정보 보기
			else if(v.equals(btnTyphoonIs)) {
				// Unlike the last branch, this one and the next do not catch
				// ActivityNotFoundException when no app can open the URI.
				Uri uri = Uri.parse("http://ko.wikipedia.org/wiki/%ED%83%9C%ED%92%8D");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			// 6. 국가태풍센터 홈페이지 보기
			else if(v.equals(btnTyphoonNation)) {
				Uri uri = Uri.parse("http://typ.kma.go.kr/TYPHOON/index.jsp");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			// 7. 더 많은 앱 보기
			else if(v.equals(btnMoreApps)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
				// Without an installed app that handles the market: scheme, the tap starts nothing.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {}
			}
		}
	}

	/**
	 * Back on this screen ends the whole process instead of only finishing this activity.
	 */
	@Override
	public void onBackPressed() {
		System.exit(-1);
	}
	
}
