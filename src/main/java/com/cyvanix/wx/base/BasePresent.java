/*
 * Presenter base whose invoke runs a callback with the view only while one is attached (hasV), so
 * results arriving after detachment are dropped.
 */
package com.cyvanix.wx.base;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

public class BasePresent<V extends IView> extends XPresent<V> {
    public BasePresent() {
    }

    public BasePresent(V v) {
        super(v);
    }

    public void invoke(CallBack<V> callBack) {
        if (hasV()) {
            callBack.call(getV());
        }
    }

    public interface CallBack<T> {
        void call(T t);
    }
}
