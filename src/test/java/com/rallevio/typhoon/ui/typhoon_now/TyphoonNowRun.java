package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rallevio.typhoon.OldScreens;
import com.rallevio.typhoon.TyphoonNowActivity;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

/** Not a test: starts the stand-in and TyphoonNowActivity as MainActivity's tap does. */
public final class TyphoonNowRun {

    /**
     * MainActivity's intent for the stand-in's current typhoon of that number, from the list the splash loads; around
     * New Year, when the list holds it once a year, for the entry with the most bulletins.
     */
    public static Intent intent(String no) {
        OldScreens.serve();
        WeatherApi.typhoonPathVoList = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        WeatherApi.loadTyphoonPaths(year, year);
        TyphoonPathVo vo2 = null;
        for (TyphoonPathVo vo : WeatherApi.typhoonPathVoList) {
            if (vo.isCurrent && vo.no.equals(no) && (vo2 == null || vo.alertTimeList.size() > vo2.alertTimeList.size())) vo2 = vo;
        }
        if (vo2 != null) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyphoonNowActivity.class);
            intent.putExtra("YEAR", vo2.year);
            intent.putExtra("NO", vo2.no);
            intent.putExtra("NAME", vo2.name);
            intent.putExtra("NAME_EN", vo2.nameEn);
            intent.putExtra("TIME", vo2.alertTimeList.toArray(new String[vo2.alertTimeList.size()]));
            intent.putExtra("URL", vo2.imageUrlList.toArray(new String[vo2.imageUrlList.size()]));
            return intent;
        }
        throw new AssertionError("no current typhoon " + no);
    }

    /** Starts the screen and returns its tab of that class (all five tabs are created). */
    public static <F extends Fragment> F tab(Intent intent, Class<F> type) {
        TyphoonNowActivity activity = Robolectric.buildActivity(TyphoonNowActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type);
    }
}
