/*
 * Loads one page of project articles for a category and passes them to ProjectItemFragment. The
 * page number and category id go straight into the request, the article list inside the reply's
 * data goes to setListData, and failures show the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.FeedArticleData;
import com.cyvanix.wx.model.ProjectListData;
import com.cyvanix.wx.ui.fragment.ProjectItemFragment;

import java.util.List;

public class ProjectItemPresent extends BasePresent<ProjectItemFragment> {


    public void getProjectData(int page, int cid) {
        RetrofitManager.getInstance().getApiService().getProjectListData(page, cid)
                .compose(XApi.<BaseModel<ProjectListData>>getScheduler())
                .compose(XApi.<BaseModel<ProjectListData>>getApiTransformer())
                .compose(getV().<BaseModel<ProjectListData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProjectListData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<ProjectListData> data) {
                        getV().hideLoading();
                        // There is no result-code check; the articles sit one level down inside
                        // ProjectListData, so getData() must be non-null for getDatas() to be
                        // reached.
                        List<FeedArticleData> dataList = data.getData().getDatas();
                        getV().setListData(dataList);
                    }
                });

    }
}
