/*
 * Shows short toasts through MyApp's application context, at the default position or centred, plus
 * a long centred toast with a second score line; e.g. score 5 adds "+5分".
 */
package com.cyvanix.wx.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.cyvanix.wx.base.MyApp;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterBlack(String msg) {
        Toast toast = Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** The course/training finished toast, with the score it earned. */
    public static void showCourseFinish(int score, String msg) {
        Toast toast = Toast.makeText(MyApp.getContext(), msg + "\n+" + score + "分", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
