// Stand-in for the yanzhenjie SwipeRecyclerView library: tells a menu click listener which row and which item, and closes the row's menu.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuBridge {
    private final RecyclerView.ViewHolder mHolder;
    private final List<View> mMenuViews;
    private final int mPosition;

    SwipeMenuBridge(RecyclerView.ViewHolder holder, List<View> menuViews, int position) {
        mHolder = holder;
        mMenuViews = menuViews;
        mPosition = position;
    }

    public void closeMenu() {
        for (View view : mMenuViews) {
            view.setVisibility(View.GONE);
        }
    }

    public int getPosition() {
        return mPosition;
    }

    public int getAdapterPosition() {
        return mHolder.getAdapterPosition();
    }
}
