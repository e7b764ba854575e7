/*
 * Routes errors from RxJava streams: a network error goes first to the common error provider
 * registered with XApi, and any other throwable is only logged with its stack trace under the "rx"
 * tag.
 */
package com.cyvanix.wx.net;

import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.Config;

import io.reactivex.functions.Consumer;

/**
 * 统一异常处理
 */

public class GlobalExceptionHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof NetError) {
            if (XApi.getCommonProvider() != null &&
                    XApi.getCommonProvider().handleError((NetError) throwable)) {
                return;
            }
            // A network error that the provider does not claim is rethrown only in debug builds;
            // in release builds it is dropped without logging.
            if (Config.getConfig().isDebug()) {
                throw (NetError) throwable;
            }
        } else {
            //其他异常自己记录处理
            XLog.e("rx", Log.getStackTraceString(throwable));
        }
    }
}
