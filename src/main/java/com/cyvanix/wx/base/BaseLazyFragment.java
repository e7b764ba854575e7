/*
 * Lazy-loading counterpart of BaseFragment with only the loading/error overlay. bindUI finds
 * emptyView, and setRetryView shows an error whose retry button restarts loading through the
 * subclass's getNetData. hideLoading clears the overlay. Toasts go through the framework's view
 * delegate, and the class also supplies lifecycle binding and loading dialogs.
 */
package com.cyvanix.wx.base;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.FlowableTransformerDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;

public abstract class BaseLazyFragment<P extends IPresent> extends XLazyFragment<P> {
    protected QMUIEmptyView emptyView;

    public abstract void getNetData();

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        emptyView = rootView.findViewById(R.id.empty_loading_layout);
    }

    public void setRetryView(NetError error) {
        if (emptyView != null) {
            // The message appears both as a short toast and inside the overlay.
            getvDelegate().toastShort(error.getMessage());
            emptyView.show(false, error.getMessage(), null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the overlay back into its loading state before the reload starts.
                    emptyView.show(true);
                    getNetData();
                }
            });

        }
    }

    public void hideLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> FlowableTransformer<T, T> showDialog(Boolean show, String text) {
        return new FlowableTransformerDialog<T>(getActivity(), show, text);
    }

}
