/*
 * Loads one page of tagged courses for a type and tag id and shows them in CourseTagItemFragment.
 * getProjectData raises the isLoad flag and keeps its subscriber as currentDisposable; the
 * callbacks clear the flag and update the view, and cancel disposes the stored subscriber. Callers
 * read isLoading() to see whether a request is still running.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTagMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.CourseTagItemFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 标签子页面
 */
public class CourseTagItemPresent extends BasePresent<CourseTagItemFragment> {

    public static final int pageSize = 15;

    private int originClassifyId;
    private boolean isLoad;

    private Disposable currentDisposable;

    public boolean isLoading() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public CourseTagItemPresent(int originClassifyId) {
        this.originClassifyId = originClassifyId;
    }


    /**
     * type, pageIndex, tagId and the page size of 15 go to the service as separate arguments, in
     * that order.
     */
    public Disposable getProjectData(String type, int tagId, int pageIndex) {
        // Raised before subscribing and cleared by both callbacks, so isLoading() is true for the
        // whole request.
        isLoad = true;
        ApiSubscriber<MsgBaseModel<List<CourseTableListData>>> subscriber = new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {

            @Override
            protected void onFail(NetError error) {
                getV().setRetryView(error);
                isLoad = false;
            }

            @Override
            protected void onSuccess(MsgBaseModel<List<CourseTableListData>> listBaseModel) {
                isLoad = false;
                getV().hideLoading();


                // A result code other than 200 leaves the list unchanged and only toasts the
                // server message; the loading view is hidden either way.
                if (listBaseModel.getResultCode() == 200) {
                    List<CourseTableListData> courseAndCategoryResponse = listBaseModel.getData();
                    getV().setListData(courseAndCategoryResponse);
                } else {
                    ToastUtil.showToast(listBaseModel.getMessage());
                }
            }

        };
        CourseTagMsgBody msgBody = new CourseTagMsgBody(pageIndex, tagId, pageSize);

        RetrofitManager.getInstance().getMsgApiService()
                .getCourseTagMsgList(type, pageIndex, tagId, pageSize)
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .subscribe(subscriber);
        // Only the latest subscriber is kept; calling again replaces it, so cancel reaches only
        // that request.
        this.currentDisposable = subscriber;
        return subscriber;
    }

    public void cancel() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            isLoad = false;
        }
    }


}
