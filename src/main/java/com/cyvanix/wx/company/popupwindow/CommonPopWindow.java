/*
 * Wraps an Android PopupWindow whose content is inflated from a layout resource named on a
 * Builder. The Builder collects the layout, size, animation, background, dimming and a view
 * callback. build(context) hands them to the private constructor, which inflates the view, creates
 * the window and runs the callback so the caller can wire the inflated child views. showAsBottom
 * dims the hosting activity's window when darkening is enabled and shows the popup at the bottom
 * of the anchor's window. Dismissing the popup restores full opacity.
 */
package com.cyvanix.wx.company.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: the listener wires the inflated views, and the screen behind
 * can be dimmed while it shows.
 */
public class CommonPopWindow {
    private final PopupWindow mPopupWindow;
    private final Builder mBuilder;
    private final Context mContext;

    private CommonPopWindow(Context context, Builder builder) {
        mContext = context;
        mBuilder = builder;
        // With a null parent, the root's layout parameters in the XML are ignored; the window size
        // comes only from the Builder's width and height.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        mPopupWindow = new PopupWindow(view, builder.width, builder.height, true);
        mPopupWindow.setAnimationStyle(builder.animationStyle);
        mPopupWindow.setBackgroundDrawable(builder.background);
        mPopupWindow.setOutsideTouchable(true);
        // Any dismiss path, whether outside touch, back or a dismiss call from the callback,
        // resets the alpha, so the screen never stays dimmed after the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The callback runs once, at build time and before the popup is shown. Handlers it
        // attaches can dismiss the window through the PopupWindow it receives.
        if (builder.listener != null) {
            builder.listener.getChildView(mPopupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showAsBottom(View anchor) {
        if (mBuilder.darkEnable) {
            setWindowAlpha(mBuilder.alpha);
        }
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only an Activity context has a window to dim; for any other context, both dimming and
     * restoring do nothing.
     */
    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        /**
         * -1 asks PopupWindow for its default animation when setAnimationStyle is never called.
         */
        private int animationStyle = -1;
        private Drawable background;
        /**
         * Width and height stay 0 unless setSize is called, which gives an empty window.
         */
        private int width;
        private int height;
        private ViewClickListener listener;
        private boolean darkEnable;
        /**
         * Defaults to 1, so enabling darkening without setting an alpha leaves the screen
         * unchanged.
         */
        private float alpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
