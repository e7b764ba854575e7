/*
 * Prints each log level to standard output as the level letters, tag and message joined by colons;
 * for example, d("Net", "ok", e) prints d:Net:ok. The throwable argument is ignored by every
 * method, so no stack trace appears.
 */
package com.cyvanix.wx.log;

public class JavaLogAdapter implements LogAdapter {
    @Override
    public void d(String tag, String msg, Throwable throwable) {
        System.out.println("d:" + tag + ":" + msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        System.out.println("e:" + tag + ":" + msg);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        System.out.println("w:" + tag + ":" + msg);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        System.out.println("i:" + tag + ":" + msg);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        System.out.println("v:" + tag + ":" + msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable throwable) {
        // wtf uses a three-letter prefix, giving lines such as wtf:TAG:msg.
        System.out.println("wtf:" + tag + ":" + msg);
    }
}
