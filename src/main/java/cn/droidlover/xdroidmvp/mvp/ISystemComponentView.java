/*
 * Extends the view contract with the setup hooks a screen implements, covering layout, menu,
 * presenter creation, binding and initial data.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

public interface ISystemComponentView<P> extends IView<P>{
    boolean useEventBus();
    int getOptionsMenuId();
    P newP();
    void bindUI(View rootView );
    void bindEvent();
    int getLayoutId();
    void initData(Bundle savedInstanceState);
}
