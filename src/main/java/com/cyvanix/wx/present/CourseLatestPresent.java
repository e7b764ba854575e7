/*
 * Presenter for the latest-courses fragment: it posts a page request and hands the returned course
 * list to the fragment, or toasts the server's message when the result code is not 200; a network
 * failure shows the fragment's retry state.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseLatestData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.CoursePagerRequest;
import com.cyvanix.wx.ui.fragment.CourseLatestFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class CourseLatestPresent extends BasePresent<CourseLatestFragment> {
    public void getLatestCourseMsgList(int page, int pageNum) {
        // page and pageNum are passed straight into the request body.
        CoursePagerRequest body = new CoursePagerRequest(page, pageNum);
        // Here the scheduler is composed before the API transformer, unlike the other presenters.
        RetrofitManager.getInstance().getMsgApiService().getLatestCourseMsgList(body)
        .compose(XApi.<MsgBaseModel<List<CourseLatestData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseLatestData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseLatestData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseLatestData>>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().setRetryView(e);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseLatestData>> model) {
                        // If fetching the view throws, the response is dropped before any view
                        // call is made.
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }

                        getV().hideLoading();

                        // Only result code 200 delivers data; any other code hides loading, toasts
                        // the message and leaves the shown list untouched.
                        if (model.getResultCode() == 200) {
                            List<CourseLatestData> data = model.getData();
                            getV().setLatestCourseData(data);
                        } else {
                            ToastUtil.showToast( model.getMessage());
                        }
                    }
                });
    }
}
