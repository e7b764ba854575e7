// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): its log, written to android.util.Log.
package com.alibaba.sdk.android.feedback.xblink.i;

import android.util.Log;

public class g {
    public static void a(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
