/*
 * Loads the knowledge hierarchy for KnowledgeFragment through the BaseModel API service, with no
 * parameters. The list is handed to setRvData on every success, with no result code check. A
 * failure shows the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.KnowledgeHierarchyData;
import com.cyvanix.wx.ui.fragment.KnowledgeFragment;

import java.util.List;

public class KnowledgePresent extends BasePresent<KnowledgeFragment> {

    public void getListData(){

        // The scheduler and API transformer are applied before bindToLifecycle, so the
        // subscription is still tied to the fragment's lifecycle.
        RetrofitManager.getInstance().getApiService().
                getKnowledge().
                compose(XApi.<BaseModel<List<KnowledgeHierarchyData>>>getScheduler()).
                compose(XApi.<BaseModel<List<KnowledgeHierarchyData>>>getApiTransformer()).
                compose(getV().bindToLifecycle()).
                subscribe(new ApiSubscriber<BaseModel<List<KnowledgeHierarchyData>>>(){
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows the retry view without hiding loading.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHierarchyData>> listBaseModel) {
                        // The message is written to standard output on every success.
                        System.out.println("我在执行请求");
                        getV().hideLoading();
                        // The payload is passed to setRvData as it stands, without checking the
                        // result code first.
                        List<KnowledgeHierarchyData> knowledgeHierarchyDataList = listBaseModel.getData();
                        getV().setRvData(knowledgeHierarchyDataList);
                    }
                });
    }
}
