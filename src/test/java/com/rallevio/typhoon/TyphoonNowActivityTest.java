/*
 * Builds TyphoonNowActivity from the intent that TyphoonNowRun.intent("25") makes, and checks
 * three things. The first is that back press closes the screen without starting anything. The
 * second is that removing a tab in SectionsPagerAdapter detaches only that page's fragment. The
 * third is that the toolbar title and subtitle and the five tab labels follow the intent's extras.
 */
package com.rallevio.typhoon;

import static com.rallevio.typhoon.ui.typhoon_now.TyphoonNowRun.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.rallevio.typhoon.ui.typhoon_now.SectionsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TyphoonNowActivityTest {

    @Test
    public void backRunsTheInterstitialStepThenCloses() {
        // The screen for typhoon no. 25. setup() drives it through create, start and resume before
        // the back press.
        TyphoonNowActivity activity = Robolectric.buildActivity(TyphoonNowActivity.class, intent("25")).setup().get();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // the AdMob stand-in fills no interstitial: nothing is shown, nothing started
        assertTrue(activity.isFinishing());
        // Nothing was started, so the back step ended in finishing alone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A removed tab's page goes, and the pages behind it move up and stay. */
    @Test
    public void removedTabsPageGoes() {
        TyphoonNowActivity activity = Robolectric.buildActivity(TyphoonNowActivity.class, intent("25")).setup().get();
        SectionsPagerAdapter adapter = activity.sectionsPagerAdapter;
        // Fragments are captured before removal: index 1 is the tab being removed and index 4 is
        // the last tab, used to check that a later page survives.
        Fragment earth = adapter.getItem(1), japan = adapter.getItem(4);
        adapter.removeItem(1);
        // The adapter only applies the removal once told the data changed. The idle that follows
        // runs the fragment transactions it posts, without which isDetached would still read
        // false.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(earth.isDetached());
        assertFalse(japan.isDetached());
        // With index 1 gone, the former index 4, the Japan forecast tab, now sits at index 3.
        assertEquals("일본 예보", ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).getText().toString());
    }

    @Test
    public void titleFollowsTheListRowAndTabsInOrder() {
        Intent intent = intent("25");
        TyphoonNowActivity activity = Robolectric.buildActivity(TyphoonNowActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The year is read back from the intent that intent("25") filled, so the subtitle check
        // does not fix a year.
        String year = intent.getStringExtra("YEAR");
        assertEquals("나래(NARAE)", toolbar.getTitle().toString());
        assertEquals(year + "년 제25호 태풍", toolbar.getSubtitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"진로", "지구", "한국 예보", "미국 예보", "일본 예보"};
        // The count is checked first so the loop cannot pass while extra tabs exist.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // without an English name: a tropical depression
        activity = Robolectric.buildActivity(TyphoonNowActivity.class, intent.putExtra("NAME_EN", "")).setup().get();
        toolbar = activity.findViewById(R.id.toolbar);
        // With no English name, the title drops the parenthesised part and the subtitle names a
        // tropical depression instead of a typhoon.
        assertEquals("나래", toolbar.getTitle().toString());
        assertEquals(year + "년 제25호 열대저기압", toolbar.getSubtitle().toString());
    }
}
