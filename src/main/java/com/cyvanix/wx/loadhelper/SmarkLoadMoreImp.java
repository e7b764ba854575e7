/*
 * Adapts a SmartRefreshLayout to ILoadMore. Status beans from the paging logic become load-more
 * calls on the layout, and the layout's load-more event is forwarded to an ILoadMoreListener. The
 * wrapped layout is the only state; the constructor sets it and setLoadMoreView replaces it.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.ILoadMore;
import com.cyvanix.wx.utils.MarkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmarkLoadMoreImp implements ILoadMore {

    private SmartRefreshLayout baseQuickAdapter;

    public SmarkLoadMoreImp(SmartRefreshLayout baseQuickAdapter) {
        this.baseQuickAdapter =  baseQuickAdapter ;
    }

    @Override
    public void setLoadMoreView(Object view) {
        // Any view that is not a SmartRefreshLayout throws ClassCastException. Replacing the
        // layout does not move a listener already registered on the old layout, so swap the view
        // before calling setLoadMoreListener.
        this.baseQuickAdapter =   (SmartRefreshLayout)view;
    }

    @Override
    public void setLoadMoreStatus(LoadMoreStatusBean status) {
        // The flags are tested in this order and only the first matching branch acts.
        // STATUS_END_NOT is not tested here.
        if (MarkUtils.isMark(status.status, LoadMoreStatusBean.status_stop)) {
            this.baseQuickAdapter.finishLoadMore() ;
        }
        else if (MarkUtils.isMark(status.status, LoadMoreStatusBean.STATUS_END_YET)) {
         this.baseQuickAdapter.finishLoadMoreWithNoMoreData(); //完成刷新并标记没有更多数据
        }else if (MarkUtils.isMark(status.status, LoadMoreStatusBean.status_start)) {
            this.baseQuickAdapter.setEnableLoadMore(true); //启用加载更多功能
        }else if (MarkUtils.isMark(status.status, LoadMoreStatusBean.STATUS_FAIL)) {

           this.baseQuickAdapter.finishLoadMore(false); //完成加载并标记失败

        }else if (MarkUtils.isMark(status.status, LoadMoreStatusBean.STATUS_CLOSE)) {

            this.baseQuickAdapter.setEnableLoadMore(false);//禁止加载更多功能

        }
    }

    @Override
    public void setLoadMoreListener(final ILoadMoreListener listener) {
        this.baseQuickAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The layout argument is ignored, and each event sends a new, empty LoadMoreBean.
                listener.onLoadMore(new LoadMoreBean());
            }
        });
    }
}
