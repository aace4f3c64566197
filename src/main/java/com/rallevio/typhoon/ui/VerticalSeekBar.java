/*
 * Shows a SeekBar standing upright. Measuring and sizing pass width and height to the base class
 * swapped, so the base class lays out a horizontal bar along the view's height. Drawing turns the
 * canvas a quarter turn before the base class paints. Touch input maps the finger's height to
 * progress, so the top is the maximum and the bottom is zero.
 */
package com.rallevio.typhoon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ///// Swap width and height for the rotated seek bar
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping h and w here makes the base class size its track to the view's height instead
        // of its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    ///// Measure with swapped dimensions
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures with the specs swapped, and then the result is swapped back so
        // the parent sees a tall view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    ///// Rotate the canvas before drawing the seek bar
    ///// and translate the canvas to the appropriate position
    protected void onDraw(Canvas c) {
        // The canvas turns a quarter turn counterclockwise, and the translate by minus the height
        // then pulls the turned drawing back into the view's bounds; the two calls depend on this
        // order.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the event is left for other handlers.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so the value is inverted. For example, with max 100, height
                // 400 and Y at 100: 100 - (int)(100*100/400) = 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress", getProgress() + "");
                // Calling onSizeChanged with the current size makes the base class lay the thumb
                // out again for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // Every action returns true, so the view keeps getting the rest of the gesture.
        return true;
    }


}
