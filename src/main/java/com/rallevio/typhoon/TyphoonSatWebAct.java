/*
 * Displays a satellite-image page in a WebView, titled with the year and name from the intent
 * extras, with zoom enabled and a progress dialog shown while each page loads.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rallevio.typhoon.helper.ADHelper;

public class TyphoonSatWebAct extends Activity {
	TextView tvTitle;
	WebView wvInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_sat_web);
		
		ADHelper.settingAd(this);
		
		Intent intent = getIntent();
		String year = intent.getStringExtra("YEAR");
		String name = intent.getStringExtra("NAME");
		String url = intent.getStringExtra("URL");

		tvTitle = (TextView) findViewById(R.id.tv_title);
		// If an extra is missing, string concatenation prints it as "null" in the title.
		tvTitle.setText(year+" "+name);

		wvInternet = (WebView) findViewById(R.id.wv_internet);
		wvInternet.getSettings().setJavaScriptEnabled(true);
		wvInternet.getSettings().setBuiltInZoomControls(true);		// 확대 축소 표시기
		wvInternet.getSettings().setSupportZoom(true);				// 스크린 확대/축소기능 가능여부
		wvInternet.getSettings().setLoadWithOverviewMode(true);		// 고정 컨텐츠에서 축소된 화면 표시
		wvInternet.getSettings().setUseWideViewPort(true);			// viewport 메타 태그 지원 여부

		// Color 0 is fully transparent, so whatever is behind the WebView shows through.
		wvInternet.setBackgroundColor(0);
		// Sets the starting zoom to 150 percent.
		wvInternet.setInitialScale(150);
		wvInternet.loadUrl(url);
		wvInternet.setWebViewClient(new WebViewClient() {
			// One dialog is shared by every page load in this view: it is shown at each page start
			// and dismissed at each finish.
			ProgressDialog progress = new ProgressDialog(TyphoonSatWebAct.this);
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progress.setMessage("Loading...");
				progress.show();
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				progress.dismiss();
				super.onPageFinished(view, url);
			}
		});
	}
	
}
