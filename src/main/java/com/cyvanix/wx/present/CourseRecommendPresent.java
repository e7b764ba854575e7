/*
 * Presenter for the recommended-courses fragment: it posts a page request and hands the returned
 * course list to the fragment, or toasts the server's message when the result code is not 200; a
 * network failure shows the fragment's retry state.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseRecommendData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.CoursePagerRequest;
import com.cyvanix.wx.ui.fragment.CourseRecommendFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class CourseRecommendPresent extends BasePresent<CourseRecommendFragment> {
    public void getRecommendCourseMsgList(int page, int pageNum) {
        // page and pageNum are passed straight into the request body.
        CoursePagerRequest body = new CoursePagerRequest(page, pageNum);
        // The scheduler is composed before the API transformer, and lifecycle binding comes last.
        RetrofitManager.getInstance().getMsgApiService().getRecommendCourseMsgList(body)
        .compose(XApi.<MsgBaseModel<List<CourseRecommendData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseRecommendData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseRecommendData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseRecommendData>>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().setRetryView(e);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseRecommendData>> model) {
                        // If fetching the view throws, the response is dropped before hideLoading
                        // is called.
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }

                        getV().hideLoading();

                        // Only result code 200 passes data to setLatestCourseData; any other code
                        // toasts the message after hiding loading.
                        if (model.getResultCode() == 200) {
                            List<CourseRecommendData> data = model.getData();
                            getV().setLatestCourseData(data);
                        } else {
                            ToastUtil.showToast( model.getMessage());
                        }
                    }
                });
    }
}
