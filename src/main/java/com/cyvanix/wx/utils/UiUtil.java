package com.cyvanix.wx.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class UiUtil {

    /** A solid shape of the given colour with corners of radiusDp. */
    public static GradientDrawable getGradientDrawable(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DisplayUtil.dip2px(context, radiusDp));
        return drawable;
    }
}
