/*
 * Adapts a BaseFragment to IFragmentView. Every method forwards unchanged to the wrapped fragment,
 * so the presenter drives the fragment's retry, empty and loading views through this object.
 */
package com.cyvanix.wx.ui.view.imp;

import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.base.BaseFragmentProxyViewImp;
import com.cyvanix.wx.ui.view.IFragmentView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class FragmentView<P> extends BaseFragmentProxyViewImp<P> implements IFragmentView<P> {

    public FragmentView(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void setRetryView(NetError netError) {
        baseFragment.setRetryView(netError);
    }

    @Override
    public void hideNothing() {
        baseFragment.hideNothing();
    }

    @Override
    public void showNothing() {
        baseFragment.showNothing();
    }

    @Override
    public void hideLoading() {
        baseFragment.hideLoading();
    }

    @Override
    public void showLoading() {
        baseFragment.showLoading();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The transformer comes from the fragment, so streams composed with it follow the
        // fragment's lifecycle.
        return baseFragment.bindToLifecycle();
    }
}
