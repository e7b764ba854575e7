/*
 * Adapts a BaseActivity to IActivityView by forwarding each call unchanged to the wrapped
 * activity.
 */
package com.cyvanix.wx.ui.view.imp;

import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.base.BaseActivityProxyViewImp;
import com.cyvanix.wx.ui.view.IActivityView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class ActivityView<P> extends BaseActivityProxyViewImp<P> implements IActivityView<P> {

    public ActivityView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void setRetryView(NetError netError) {
        baseActivity.setRetryView(netError);
    }

    @Override
    public void hideLoading() {
        baseActivity.hideLoading();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The returned transformer ends Rx streams according to the activity's lifecycle rather
        // than this wrapper's.
        return baseActivity.bindToLifecycle();
    }
}
