/*
 * Converts dp to rounded whole pixels and sp to fractional pixels, using the display's density
 * factors.
 */
package com.cyvanix.wx.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 2.4 dp at density 2 is 4.8, plus 0.5 gives
        // 5.3, so 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
