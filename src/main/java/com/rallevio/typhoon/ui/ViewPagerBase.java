/*
 * A ViewPager whose swiping depends on isPagingEnabled. The flag starts false, so both
 * interception and touch handling report the event as not handled. Any exception from the base
 * handling is logged and also treated as not handled.
 */
package com.rallevio.typhoon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerBase extends ViewPager {

    boolean isPagingEnabled = false;

    public ViewPagerBase(Context context) {
        super(context);
    }

    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so the base class never sees the event while paging is off.
            return this.isPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return this.isPagingEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        }

        return false;
    }
}
