package com.cyvanix.wx.model;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvanix.wx.widget.NoSwipeViewPager;

/**
 * A ViewPager that never swipes; its pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends NoSwipeViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanSwipe(false);
    }
}
