/*
 * Loads the project categories for ProjectFragment's tabs from the general API service. The
 * transformer is applied before the scheduler, and the reply's list goes to setTabData without a
 * result-code check. Network failures show the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.ui.fragment.ProjectFragment;

import java.util.List;

public class ProjectPresent extends BasePresent<ProjectFragment> {


    public void getListData() {
        RetrofitManager.getInstance().getApiService().getProjectClassifyData()
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getScheduler())
                .compose(getV().<BaseModel<List<ProjectClassifyData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ProjectClassifyData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<ProjectClassifyData>> projectClassifyDataList) {
                        getV().hideLoading();
                        List<ProjectClassifyData> data = projectClassifyDataList.getData();
                        // The list is passed as returned, so a null data field reaches setTabData
                        // as null.
                        getV().setTabData(data);
                    }
                });


    }


}
