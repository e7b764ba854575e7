/*
 * View contract for activities: error retry display, hiding the loading state, and an Rx lifecycle
 * binding.
 */
package com.cyvanix.wx.ui.view;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;

@SuppressWarnings("unused")
public interface IActivityView<P> extends IView<P> {
    void setRetryView(NetError netError);

    void hideLoading();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
