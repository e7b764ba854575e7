/*
 * While canSwipe is false, both touch overrides answer false without calling ViewPager. Drags are
 * then neither taken from child views nor handled, so the pager doesn't move.
 */
package com.cyvanix.wx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, leaving page changes to setCurrentItem.
 */
public class NoSwipeViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setCanSwipe(false).
     */
    private boolean canSwipe = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe && super.onTouchEvent(ev);
    }
}
