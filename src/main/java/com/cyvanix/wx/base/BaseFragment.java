/*
 * Base fragment that switches between content, a loading/error overlay (emptyView) and an
 * empty-result view (nothingView), both found by id in bindUI. Callers report state through
 * setCurrentStatus with codes 0 to 3. Every retry path first puts the overlay back into loading
 * and then calls the subclass's getNetData. A layout may lack either view, because every show and
 * hide checks for null. The fragment is also its own IView, supplying lifecycle binding, dialogs
 * and toasts.
 */
package com.cyvanix.wx.base;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.R;
import com.cyvanix.wx.loadhelper.protocol.ILoadSwitchShow;
import com.cyvanix.wx.loadhelper.protocol.LayoutInfoParse;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.FlowableTransformerDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;

public abstract class BaseFragment<P extends IPresent> extends XFragment<P> implements ILoadSwitchShow {
    protected QMUIEmptyView emptyView;
    private View nothingView;
    /**
     * Last code passed to setCurrentStatus, stored even when it matches no case.
     */
    private int currentStatus;

    public abstract void getNetData();

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Either lookup yields null when the layout lacks that id, and the helpers below then do
        // nothing; the empty view starts hidden.
        emptyView = rootView.findViewById(R.id.empty_loading_layout);
        nothingView = rootView.findViewById(R.id.empty_layout);
        hideNothing();
    }

    /**
     * Toasts the error message and turns the overlay into an error state whose button shows the
     * spinner again and reloads.
     */
    public void setRetryView(NetError error) {
        if (emptyView != null) {
            toast(error.getMessage());
            emptyView.show(false, error.getMessage(), null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyView.show(true);
                    getNetData();
                }
            });

        }
    }

    public void hideNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.GONE);
        }
    }

    public void showNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.show(true);
        }
    }

    public void onRetryLoadData() {
        getNetData();
    }

    @Override
    public void setCurrentStatus(int status) {
        currentStatus = status;
        // Codes are 0 content, 1 network error, 2 nothing to show and 3 loading, and any other
        // value changes no view; for example, status 2 hides the spinner and reveals nothingView.
        switch (currentStatus) {
            // network error
            case 1:
                hideLoading();
                hideNothing();
                if (emptyView != null) {
                    emptyView.show(false, "网络状况不好", "网络状况不好，请重试", "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            onRetryLoadData();
                        }
                    });
                }
                break;
            // loading
            case 3:
                // Only the spinner is shown, and nothingView keeps its current visibility.
                showLoading();
                break;
            // nothing to show
            case 2:
                hideLoading();
                showNothing();
                break;
            // content shown
            case 0:
                hideLoading();
                hideNothing();
                break;
        }
    }

    @Override
    public int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public <T> void setLayoutInfoParseByStatus(int status, LayoutInfoParse<T> layoutInfoParse) {

    }

    @Override
    public void setCurrentStatus(int status, Object o) {
    }

    @Override
    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> FlowableTransformer<T, T> showDialog(Boolean show, String text) {
        // The dialog is built on the host activity, which getActivity returns as null while the
        // fragment is detached.
        return new FlowableTransformerDialog<T>(getActivity(), show, text);
    }

}
