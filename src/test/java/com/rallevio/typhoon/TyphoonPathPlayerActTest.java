package com.rallevio.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** TyphoonPathPlayerAct with its menu, and TyphoonUsaAct. */
public class TyphoonPathPlayerActTest extends OldScreens {
    private TyphoonPathVo vo;

    /**
     * The player for the stand-in's NARAE (ten bulletins; around New Year, its entry of the year with the most), with
     * the extras that MainActivity builds, loaded; with steps, next and previous are tapped as soon as it is made.
     */
    private TyphoonPathPlayerAct player(boolean steps) throws Exception {
        for (TyphoonPathVo v : WeatherApi.getCurrentTyphoonList()) {
            if ("NARAE".equals(v.nameEn) && (vo == null || v.alertTimeList.size() > vo.alertTimeList.size())) vo = v;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TyphoonPathPlayerAct.class).putExtra("YEAR", vo.year)
                .putExtra("NO", vo.no).putExtra("NAME", vo.name).putExtra("NAME_EN", vo.nameEn)
                .putExtra("TIME", vo.alertTimeList.toArray(new String[0])).putExtra("URL", vo.imageUrlList.toArray(new String[0]));
        // A first player (one frame, no US name) loads the screen's classes, so that, as on a device, the next
        // one has drawn its first frame and made its menu before its loads end (message 1 reads the menu).
        start(TyphoonPathPlayerAct.class, new Intent(intent).putExtra("NAME_EN", "")
                .putExtra("TIME", new String[] {vo.alertTimeList.get(0)}).putExtra("URL", new String[] {vo.imageUrlList.get(0)}));
        ActivityController<TyphoonPathPlayerAct> made = Robolectric.buildActivity(TyphoonPathPlayerAct.class, intent).create();
        if (steps) {
            made.get().findViewById(R.id.iv_next).performClick();
            made.get().findViewById(R.id.iv_pre).performClick();
        }
        TyphoonPathPlayerAct act = made.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        await(() -> act.isLoaded);
        return act;
    }

    @Test
    public void menuStartsTheUsImageAndTheTwoPages() throws Exception {
        TyphoonPathPlayerAct act = player(false);
        assertTrue(act.usaMenu.isVisible());
        shadowOf(act).clickMenuItem(R.id.menu_usa);
        Intent usa = shadowOf(act).getNextStartedActivity();
        assertEquals(TyphoonUsaAct.class.getName(), usa.getComponent().getClassName());
        assertEquals(act.usaImgUrl, usa.getStringExtra("URL"));
        shadowOf(act).clickMenuItem(R.id.menu_japan);
        assertEquals("https://www.jma.go.jp/jp/typh/", shadowOf(act).getNextStartedActivity().getDataString());
        shadowOf(act).clickMenuItem(R.id.menu_korea_weather);
        assertEquals("https://www.weather.go.kr/w/typhoon/report.do", shadowOf(act).getNextStartedActivity().getDataString());

        TyphoonUsaAct us = start(TyphoonUsaAct.class, usa);
        await(() -> loaded(us));
        assertEquals(vo.year + "년 제" + vo.no + "호 " + vo.name + "(" + vo.nameEn + ")", us.getSupportActionBar().getTitle());
        assertEquals(700, shown(us, R.id.pv_image).getWidth());

        // an image that cannot be fetched: the toast
        TyphoonUsaAct none = start(TyphoonUsaAct.class, new Intent(usa).putExtra("URL", "https://nowhere.invalid/x.png"));
        await(() -> loaded(none));
        assertEquals(act.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
    }

    /** Steps while the frames load do nothing; frames oldest first, the start on the latest, steps clamped at both ends. */
    @Test
    public void framesRunOldestFirstStartOnTheLatestAndClamp() throws Exception {
        TyphoonPathPlayerAct act = player(true);
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmm"), out = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분 발표");
        List<String> times = new ArrayList<>(vo.alertTimeList);
        Collections.sort(times);
        int last = times.size() - 1;
        assertTrue(last > 0);
        assertEquals(out.format(in.parse(times.get(0))), act.timeList.get(0));
        TextView time = act.findViewById(R.id.tv_time);
        assertEquals(out.format(in.parse(times.get(last))), time.getText().toString());
        assertEquals(last, act.sbTime.getProgress());

        act.findViewById(R.id.iv_next).performClick();
        await(() -> true);
        assertEquals(last, act.idxBitmap);
        for (int i = 0; i <= last; i++) act.findViewById(R.id.iv_pre).performClick();
        await(() -> true);
        assertEquals(0, act.idxBitmap);
        assertEquals(0, act.sbTime.getProgress());
        assertEquals(out.format(in.parse(times.get(0))), time.getText().toString());
    }
}
