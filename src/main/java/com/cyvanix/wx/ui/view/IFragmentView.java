/*
 * View contract for fragments: retry display, empty-state and loading toggles, and an Rx lifecycle
 * binding.
 */
package com.cyvanix.wx.ui.view;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;

@SuppressWarnings("unused")
public interface IFragmentView<P> extends IView<P> {
    void setRetryView(NetError netError);

    void hideNothing();

    void showNothing();

    void hideLoading();

    void showLoading();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
