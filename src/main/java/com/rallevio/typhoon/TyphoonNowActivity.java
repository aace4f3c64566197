/*
 * Shows one current storm in a tabbed pager. It reads the storm's identifiers, plus the parallel
 * alert time and image URL arrays, from the intent extras that MainActivity sets. It then builds
 * the toolbar title and subtitle and links the SectionsPagerAdapter pages to the tab layout. An
 * interstitial ad is loaded during onCreate and shown on back press.
 */
package com.rallevio.typhoon;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.typhoon.databinding.ActivityTyphoonNowBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.ui.ViewPagerBase;
import com.rallevio.typhoon.ui.typhoon_now.SectionsPagerAdapter;

public class TyphoonNowActivity extends AppCompatActivity {

    String year;
    String no;
    String name;
    String nameEn;

    String[] alertTime;
    String[] imgUrl;

    private ActivityTyphoonNowBinding binding;

    BottomSheetDialog bsdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // These keys must match the extras MainActivity puts for current storms.
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");

        // getStringArrayExtra returns null when the launching intent did not include that array.
        alertTime = intent.getStringArrayExtra("TIME");
        imgUrl = intent.getStringArrayExtra("URL");



        binding = ActivityTyphoonNowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        ADHelper.loadAdmobInterstitialAd(this);

        // Follows the same rule as the list rows: an empty English name means tropical depression,
        // otherwise typhoon with the English name in parentheses.
        if(nameEn == null || "".equals(nameEn)) {
            binding.toolbar.setTitle(name);
            binding.toolbar.setSubtitle(year + "년 제" + no + "호 열대저기압");
        }
        else {
            binding.toolbar.setTitle(name + "(" + nameEn + ")");
            binding.toolbar.setSubtitle(year + "년 제" + no + "호 태풍");
        }


        setSupportActionBar(binding.toolbar);

        sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPagerBase viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(sectionsPagerAdapter.getCount());
        binding.tabs.setupWithViewPager(viewPager);
    }

    SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, which finishes the activity.
        ADHelper.displayInterstitial(TyphoonNowActivity.this);
        super.onBackPressed();
    }
}
