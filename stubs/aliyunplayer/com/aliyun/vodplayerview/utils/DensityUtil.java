// Stand-in for the Aliyun player demo view (com.aliyun.vodplayerview): pixel to dp conversion.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class DensityUtil {

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
