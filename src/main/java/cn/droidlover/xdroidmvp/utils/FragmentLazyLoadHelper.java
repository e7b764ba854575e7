/*
 * Turns a fragment's visibility hints and view creation into two callbacks: a one-time
 * onFragmentFirstVisible and onFragmentVisibleChange. The fragment must forward its
 * setUserVisibleHint and onViewCreated calls here. Hints that arrive before a view is recorded are
 * dropped, and onViewCreated replays the current hint once the view exists, firing the
 * first-visible callback before the change callback.
 */
package cn.droidlover.xdroidmvp.utils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentLazyLoadHelper {
    // 是否第一次进入当前界面
    private boolean isFirstEnter = true;
    // 当前界面是否可见
    private boolean isFragmentVisible;
    // 是否使用View缓存
    private boolean isReuseView = true;
    // 用于缓存View
    private View rootView;

    public CallBackVisible callBackVisible;

    public interface CallBackVisible {

        void onFragmentVisibleChange(boolean isVisible);

        void onFragmentFirstVisible();

        Fragment getFragment();
    }

    public FragmentLazyLoadHelper(CallBackVisible callBackVisible) {
        this.callBackVisible = callBackVisible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (rootView == null) {
            return;
        }
        if (isFirstEnter && isVisibleToUser) {
            callBackVisible.onFragmentFirstVisible();
            isFirstEnter = false;
        }
        // A true hint reports visible every time, even if already visible, while a false hint
        // reports only a change from visible to hidden.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            callBackVisible.onFragmentVisibleChange(isFragmentVisible);
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            callBackVisible.onFragmentVisibleChange(isFragmentVisible);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view is kept, so onViewCreated for a later, recreated view does nothing.
        if (rootView == null) {
            rootView = view;
            if (callBackVisible.getFragment().getUserVisibleHint()) {
                if (isFirstEnter) {
                    callBackVisible.onFragmentFirstVisible();
                    isFirstEnter = false;
                }
                callBackVisible.onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
    }
}
