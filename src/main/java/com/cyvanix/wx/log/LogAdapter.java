/*
 * Declares the six log-level sinks that LogUtils dispatches to. Each takes a tag, a message and a
 * throwable, which LogUtils passes as null unless the caller supplied one.
 */
package com.cyvanix.wx.log;

public interface LogAdapter {

    void d(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void v(String tag, String msg, Throwable throwable);

    void wtf(String tag, String msg, Throwable throwable);
}
