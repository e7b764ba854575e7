package com.cyvanix.wx.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SpaceUtils {

    /** An empty full-width view of the given height in px, used as list header or footer. */
    public static View getHSpace(int height, Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
