package com.cyvanix.wx.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A SmartRefreshLayout that tells whether an automatic refresh is waiting to start, and that can
 * drop a running load-more before the next refresh.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    private boolean haveRefreshRunnable;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Queued behind anything already posted, such as cancelLoadMore, so it sees the layout idle.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        if (haveRefreshRunnable) {
            return false;
        }
        haveRefreshRunnable = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                haveRefreshRunnable = false;
                MySmartRefreshLayout.super.autoRefresh(0);
            }
        }, delayed);
        return true;
    }

    public boolean isHaveRefreshRunnable() {
        return haveRefreshRunnable;
    }

    public void cancelLoadMore() {
        finishLoadMore(0, false, false);
    }
}
