/*
 * Builds and shows a platform AlertDialog with an optional confirm and an optional cancel button,
 * tints the two buttons, and also offers a short-duration toast helper.
 */
package com.cyvanix.wx.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

/**
 * dialog弹窗
 **/

public class AlertUtil {

    /**
     * 显示带两个按钮的窗体
     *
     * @param text             提示信息
     * @param listener         确定事件监听
     * @param negativeListener 取消事件监听
     */
    public static AlertDialog showDialog(Context context, String text, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text);
        // A button is added only when its listener is non-null, so passing null for a listener
        // leaves that button out of the dialog.
        if (listener != null) {
            builder.setPositiveButton("确定", listener);
        }

        if (negativeListener != null) {
            builder.setNegativeButton("取消", negativeListener);
        }
        dialog = builder.create();
        dialog.show();

        // The buttons are fetched only after show(), because their views are created when the
        // dialog is first shown.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Confirm text is tinted green and cancel text red.
        button.setTextColor(Color.GREEN);
        button2.setTextColor(Color.RED);
        return dialog;
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
