/*
 * Adapts a SmartRefreshLayout to IPullRefresh. StatusBean codes become enable, disable and finish
 * calls on the held layout, and the layout's refresh event is forwarded to a RefreshListener.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.IPullRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshSystemImp implements IPullRefresh {

    private SmartRefreshLayout refresh;

    public SmartRefreshSystemImp(SmartRefreshLayout refresh) {
        this.refresh = refresh;
    }

    @Override
    public void setRefreshView(Object view) {
        refresh = (SmartRefreshLayout) view;
    }

    @Override
    public void setRefreshStatus(StatusBean bean) {
        // Codes are matched by plain equality. Start and enable have the same effect, and any code
        // outside 0 to 3 does nothing.
        if (bean.status == StatusBean.status_start) {
            refresh.setEnableRefresh(true); //启用刷新
        } else if (bean.status == StatusBean.status_stop) {
            refresh.finishRefresh(); //完成刷新

        } else if (bean.status == StatusBean.status_enable) {
            refresh.setEnableRefresh(true);//启用刷新
        }else if (bean.status == StatusBean.status_unable) {
            refresh.setEnableRefresh(false);//禁止刷新

        }
    }

    @Override
    public void setRefreshListener(final RefreshListener listener) {
        // This registers on whichever layout is held now, so call setRefreshView first if the view
        // is to be swapped.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh(new RefreshBean());
            }
        });
    }
}
