/*
 * Supplies the typhoon screen's five tabs to a view pager, each a fixed fragment with a title
 * resource, and lets a tab be removed. Titles and fragments are kept in two parallel lists that
 * removeItem shrinks at the same index. The original array keeps each fragment's first index, so
 * item ids stay stable after a removal.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Context;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevio.typhoon.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    @StringRes
    private final int[] TAB_TITLES = new int[]{R.string.tab_text_0, R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4};
    private final Context mContext;

    ArrayList<Integer> titleResList;

    ArrayList<Fragment> fragmentList;

    /**
     * Created once with the adapter, in the same order as TAB_TITLES index for index.
     */
    private final Fragment[] mFragments = new Fragment[] { new PathFragment(), new EarthFragment(), new KorCastFragment(), new UsaCastFragment(), new JapCastFragment() };

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;

        titleResList = new ArrayList<>();
        for(int titleRes : TAB_TITLES) titleResList.add(titleRes);

        fragmentList = new ArrayList<>();
        for(Fragment fragment : mFragments) fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Removes the title and the fragment at one index so that both lists stay aligned. An
     * out-of-range index throws on the first removal, before either list changes, and is only
     * logged. The pager sees the change only through notifyDataSetChanged, which this method does
     * not call.
     */
    public void removeItem(int position){
        try {
            titleResList.remove(position);

            fragmentList.remove(position);
        } catch(Exception err){
            Log.d("ERR", Log.getStackTraceString(err));
        }
    }

    /**
     * Ids and positions follow the fragment rather than its index, so after a removal the pages
     * behind it move up and the removed one is dropped.
     */
    @Override
    public long getItemId(int position) {
        return Arrays.asList(mFragments).indexOf(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragmentList.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(titleResList.get(position));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
