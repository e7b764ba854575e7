/*
 * Fetches the course list for one category and hands it to the category screen. getStudyMapData
 * wraps its three arguments in a CategoryBody and sends it through the shared message API service.
 * The response then passes through the scheduler, the API transformer and the screen's lifecycle
 * binding before the subscriber sees it. Either way the subscriber hides loading, then shows the
 * retry view on failure or the list on success.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CategoryBody;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.CategoryActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

/**
 * 描述: 课程分类
 */
public class CategoryPresent extends BasePresent<CategoryActivity> {

    public void getStudyMapData(Number categoryId,Number maxCanReviewScheduleId,Integer tag){
        CategoryBody body = new CategoryBody(categoryId,maxCanReviewScheduleId,tag);
        RetrofitManager.getInstance().getMsgApiService()
                .getPromoteCategoryCourse(body)
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network or transformer failure shows the retry view with the NetError
                        // instead of a list.
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableListData>> result) {
                        getV().hideLoading();
                        // Only result code 200 delivers the list; any other code leaves the
                        // screen's data unchanged and shows the server message as a toast.
                        if(result.getResultCode() == 200){
                            List<CourseTableListData> list = result.getData();
                            getV().setData(list);
                        }else{
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

}
