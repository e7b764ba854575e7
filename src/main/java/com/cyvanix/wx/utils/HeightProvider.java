/*
 * Measures the soft keyboard with a zero-width, full-height, transparent popup in resize mode laid
 * over an activity. When the keyboard opens, the popup's window shrinks, and the global layout
 * listener on its content view compares the visible frame's bottom with the largest bottom seen so
 * far. The constructor only sets the popup up; init must be called afterwards to show it. Each
 * layout pass then updates keyboardHeight and notifies the listener, if one is set.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible full-height popup resizes with the keyboard, and the
 * height it loses is the keyboard height.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Largest visible-frame bottom seen, taken as the bottom with no keyboard; it only ever grows.
     */
    private int maxBottom;
    private int keyboardHeight;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With ADJUST_RESIZE, this makes the popup's window resize around the keyboard, which is
        // what the layout listener measures.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void init() {
        final View parent = activity.getWindow().getDecorView();
        // Posted so the popup is shown after the decor view is laid out; the checks keep it from
        // showing twice or over a finishing activity.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing() && !activity.isFinishing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }

    public void setHeightListener(HeightListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardShowing() {
        return keyboardHeight > 0;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        maxBottom = Math.max(maxBottom, rect.bottom);
        // E.g. maxBottom 1920 and a bottom of 1100 with the keyboard up give 820; a bottom of 1920
        // again gives 0.
        keyboardHeight = maxBottom - rect.bottom;
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, rect);
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height, Rect heightRect);
    }
}
