/*
 * Fetches the navigation list for NavigationFragment from the general API service rather than the
 * message service and hands it to the view; network failures go to the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.NavigationListData;
import com.cyvanix.wx.ui.fragment.NavigationFragment;

import java.util.List;

public class NavigationPresent extends BasePresent<NavigationFragment> {

    public void getNaviData() {
        RetrofitManager.getInstance().getApiService().getNavigationListData()
                .compose(XApi.<BaseModel<List<NavigationListData>>>getScheduler())
                .compose(XApi.<BaseModel<List<NavigationListData>>>getApiTransformer())
                .compose(getV().<BaseModel<List<NavigationListData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<NavigationListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<NavigationListData>> data) {
                        getV().hideLoading();
                        // Unlike the MsgBaseModel calls, there is no result-code check: whatever
                        // getData returns, null included, is passed straight to setNaviData.
                        List<NavigationListData> naviData = data.getData();
                        getV().setNaviData(naviData);
                    }

                });
    }

}
