package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    /**
     * The message is formatted with the args when there are any.
     */
    public static void d(String tag, Object msg, Object... args) {
        String text = String.valueOf(msg);
        Log.d(tag, args.length > 0 ? String.format(text, args) : text);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
