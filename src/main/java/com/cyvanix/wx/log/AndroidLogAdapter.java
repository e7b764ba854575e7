/*
 * Routes each LogAdapter level to the android.util.Log method with the same letter, passing tag,
 * message and throwable through unchanged. Output goes to the Android system log, with the stack
 * trace appended when the throwable is not null.
 */
package com.cyvanix.wx.log;

import android.util.Log;

public class AndroidLogAdapter implements LogAdapter {


    @Override
    public void d(String tag, String msg, Throwable throwable) {
        Log.d(tag,msg,throwable);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {

        Log.e(tag,msg,throwable);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        Log.w(tag,msg,throwable);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        Log.i(tag,msg,throwable);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        Log.v(tag,msg,throwable);
    }

    @Override
    public void wtf(String tag, String msg, Throwable throwable) {
        Log.wtf(tag,msg,throwable);
    }
}
