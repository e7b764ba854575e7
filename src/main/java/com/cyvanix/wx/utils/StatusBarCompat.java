/*
 * Colours an activity's status bar and picks light or dark status bar icons. It does nothing for a
 * null activity or below Lollipop, and it touches the icon flag only from Marshmallow up. The
 * two-argument form clears that flag, giving light icons.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void initSystemBar(Activity activity, int color) {
        initSystemBar(activity, color, false);
    }

    /** Colours the status bar; darkText asks for dark icons on a light bar (Android 6+). */
    public static void initSystemBar(Activity activity, int color, boolean darkText) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Read, change, write back: only the light-status-bar bit changes, and the other
            // system UI flags stay as they were.
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
