/*
 * Shows a fixed typhoon forecast web page in an embedded WebView, with JavaScript, zoom and
 * wide-viewport fitting turned on. A loading overlay appears when a page starts and hides when it
 * finishes. After each finished page, a script clicks one page element through the page's own $
 * function. The intent extras are copied into fields the same way as in EarthFragment.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rallevio.typhoon.databinding.FragmentJapCastBinding;

public class JapCastFragment extends Fragment {

    String year, no, name, nameEn;

    private FragmentJapCastBinding binding;

    Bitmap bitmap =  null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intent intent = getActivity().getIntent();

        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");

        binding = FragmentJapCastBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        ///// WebView
        {
            // JavaScript has to be on for the javascript: snippet run after each page load.
            binding.wvInternet.getSettings().setJavaScriptEnabled(true);
            binding.wvInternet.getSettings().setBuiltInZoomControls(false);
            binding.wvInternet.getSettings().setSupportZoom(true);
            // Together with the wide viewport, this fits the whole page width to the screen when
            // it first opens.
            binding.wvInternet.getSettings().setLoadWithOverviewMode(true);
            binding.wvInternet.getSettings().setUseWideViewPort(true);
            binding.wvInternet.setBackgroundColor(Color.TRANSPARENT);
            binding.wvInternet.loadUrl("https://www.jma.go.jp/jp/typh/");

            // The client sees every page start and finish in this WebView, so the overlay follows
            // each navigation and not just the first load.
            binding.wvInternet.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    binding.llLoading.setVisibility(View.VISIBLE);

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    binding.llLoading.setVisibility(View.GONE);

                    // Loading a javascript: URL runs the snippet in the current page. It relies on
                    // that page defining $ and on the element id being present.
                    binding.wvInternet.loadUrl("javascript:$(\"#unitmap-pcerase\").click()");

                    super.onPageFinished(view, url);
                }
            });
        }


        return root;
    }

}
