/*
 * Adapts a BaseActivity to IView so a presenter can drive it through a separate object: lifecycle
 * binding comes from the activity, dialogs are built on it, and toasts go through ToastUtil.
 */
package com.cyvanix.wx.base;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.FlowableTransformerDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;

public class BaseActivityProxyViewImp<P> implements IView<P> {
    protected BaseActivity baseActivity;

    public BaseActivityProxyViewImp(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Streams composed with this transformer are tied to the wrapped activity's lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return baseActivity.bindToLifecycle();
    }

    @Override
    public <T> FlowableTransformer<T, T> showDialog(Boolean show, String text) {
        return new FlowableTransformerDialog<T>(baseActivity, show, text);
    }

    @Override
    public void toast(String text) {
        ToastUtil.showToast(text);
    }
}
