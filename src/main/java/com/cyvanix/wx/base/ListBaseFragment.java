/*
 * Base for list screens that route load results through a LayoutSwitch built over the adapter and
 * RecyclerView. Subclasses call initLayoutSwitch once their list exists. Overriding
 * getRefreshLayout makes failed loads also close a pull-to-refresh or load-more gesture.
 */
package com.cyvanix.wx.base;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.loadhelper.LayoutSwitch;
import com.cyvanix.wx.loadhelper.ListHaveData;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class ListBaseFragment<P extends IPresent> extends BaseFragment<P> {

    /**
     * Returns null by default, which makes setRetryView skip finishing any refresh gesture.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }
    protected LayoutSwitch layoutSwitch;

    @Override
    public void setRetryView( NetError error) {
        super.setRetryView(error);
    }
    /**
     * initLayoutSwitch must run first, since layoutSwitch is used here without a null check.
     * isLoadMore picks the gesture to end: finishLoadMore with no delay, marked failed and not out
     * of data, or finishRefresh marked failed.
     */
    public void setRetryView( NetError error,boolean isLoadMore) {
        layoutSwitch.onError(error);
        if(getRefreshLayout()!=null) {
            if (isLoadMore) {
                getRefreshLayout().finishLoadMore(0, false, false);
            } else {
                getRefreshLayout().finishRefresh(false);
            }
        }
    }

    /**
     * The new switch is stored in layoutSwitch as well as returned, so that setRetryView can use
     * it later.
     */
    protected LayoutSwitch initLayoutSwitch(BaseQuickAdapter adapter, RecyclerView recyclerView, List resultList){
        ListLoadStatusLayout statusLayout= ListLoadStatusLayout.createDefault(adapter,recyclerView,getActivity());
        layoutSwitch = new LayoutSwitch(statusLayout, new ListHaveData(resultList));
        return layoutSwitch;
    }
}
