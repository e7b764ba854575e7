/*
 * Adapts a BaseFragment to IView so a presenter can drive it through a separate object, taking
 * lifecycle binding and the dialog's activity from the fragment.
 */
package com.cyvanix.wx.base;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.FlowableTransformerDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;

public class BaseFragmentProxyViewImp<P> implements IView<P> {
    protected BaseFragment baseFragment;

    public BaseFragmentProxyViewImp(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return baseFragment.bindToLifecycle();
    }

    @Override
    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public <T> FlowableTransformer<T, T> showDialog(Boolean show, String text) {
        // The fragment must be attached here, because getActivity returns null otherwise.
        return new FlowableTransformerDialog<T>(baseFragment.getActivity(), show, text);
    }
}
