// Stand-in for YCWebView (com.ycbjie.webviewlib): short toasts through the application context (set when a BridgeWebView is created).
package com.ycbjie.webviewlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showRoundRectToast(CharSequence text) {
        if (sContext != null) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
