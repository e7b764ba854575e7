/*
 * Works out from touch events whether a drag is horizontal and, if so, takes it over to slide the
 * touched row. The row's slide limit, its menu width, is how far its last child reaches past its
 * right edge. On release the row snaps fully open or shut. An open row is remembered so a touch
 * elsewhere or a list scroll can close it.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to bring their last child (the menu, e.g. delete) into view when it
 * lies past the row's right edge. One row is open at a time; closeMenu slides it back.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private View touchItem;
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True from the moment a horizontal drag on a row with a menu is claimed, until that gesture
     * ends.
     */
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            sliding = false;
            touchItem = findChildViewUnder(e.getX(), e.getY());
            // Touching any other row closes the row that is open before the new gesture starts.
            if (openItem != null && openItem != touchItem) {
                closeMenu();
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && menuWidth(touchItem) > 0) {
            float dx = Math.abs(e.getX() - downX);
            // A drag is claimed only once it passes the touch slop and is more horizontal than
            // vertical; vertical drags stay with normal list scrolling.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                sliding = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touchItem);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left raises the scroll offset. For example, with lastX 500, a new
            // x of 450 and a current offset of 30, the target is 80, kept within 0 and the menu
            // width.
            int x = (int) (touchItem.getScrollX() + lastX - e.getX());
            touchItem.scrollTo(Math.max(0, Math.min(menu, x)), 0);
            lastX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // The row snaps by whether it passed half the menu. With a 240 px menu, an offset of
            // 130 opens it to 240, and an offset of 100 shuts it to 0.
            boolean open = touchItem.getScrollX() > menu / 2;
            touchItem.scrollTo(open ? menu : 0, 0);
            openItem = open ? touchItem : null;
            sliding = false;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any dragging or settling of the list closes the open row.
        if (state != SCROLL_STATE_IDLE) {
            closeMenu();
        }
    }

    private int menuWidth(View item) {
        if (!(item instanceof ViewGroup) || ((ViewGroup) item).getChildCount() == 0) {
            return 0;
        }
        ViewGroup row = (ViewGroup) item;
        // Example: a row 1080 wide whose last child ends at 1320 gives a menu of 240. A row whose
        // children fit inside it gives 0, and that row cannot slide.
        return Math.max(0, row.getChildAt(row.getChildCount() - 1).getRight() - row.getWidth());
    }

    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }
}
