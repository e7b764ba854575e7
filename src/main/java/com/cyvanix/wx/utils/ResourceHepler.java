/*
 * Resolves colour and drawable resource ids through ContextCompat against MyApp's application
 * context, so callers need no Context of their own.
 */
package com.cyvanix.wx.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cyvanix.wx.base.MyApp;

public class ResourceHepler {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(MyApp.getContext(), drawableRes);
    }
}
