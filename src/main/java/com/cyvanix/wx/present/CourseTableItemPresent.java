/*
 * Loads one page of courses for a category and shows them in CourseTableItemFragment, also
 * refreshing the child tabs when the category is the one given at construction. getProjectData
 * raises the isLoad flag and stores its subscriber as currentDisposable; the callbacks clear the
 * flag and update the view, and cancel disposes the stored subscriber.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseAndCategoryResponse;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.CourseTableItemFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 课程表tab详情
 */
public class CourseTableItemPresent extends BasePresent<CourseTableItemFragment> {

    public static final int pageSize = 15;

    private int originClassifyId;
    private boolean isLoad;

    /**
     * Holds only the most recent getProjectData subscriber; a later call replaces it, so cancel
     * reaches only that one.
     */
    private Disposable currentDisposable;

    public boolean isLoading() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public CourseTableItemPresent(int originClassifyId) {
        this.originClassifyId = originClassifyId;
    }


    public Disposable getProjectData(final int pageIndex, final int categoryId) {
        // Set before subscribing so isLoading() reports true for the whole request; both callbacks
        // and cancel clear it.
        isLoad = true;
        ApiSubscriber<MsgBaseModel<CourseAndCategoryResponse>> subscriber = new ApiSubscriber<MsgBaseModel<CourseAndCategoryResponse>>() {

            @Override
            protected void onFail(NetError error) {
                getV().setRetryView(error);
                isLoad = false;
            }

            @Override
            protected void onSuccess(MsgBaseModel<CourseAndCategoryResponse> listBaseModel) {
                isLoad = false;
                getV().hideLoading();


                // Any other result code leaves the list unchanged and only toasts the server
                // message.
                if (listBaseModel.getResultCode() == 200) {
                    CourseAndCategoryResponse courseAndCategoryResponse = listBaseModel.getData();
                    getV().setListData(courseAndCategoryResponse.courses);
                    // Example: presenter built with 5; requesting 5 updates list and tabs,
                    // requesting 8 updates only the list.
                    if (originClassifyId == categoryId) {
                        //只有原始分类才设置二级分类
                        getV().setChildTab(courseAndCategoryResponse.categories);
                    }
                } else {
                    ToastUtil.showToast(listBaseModel.getMessage());
                }
            }
        };
        CourseTableMsgBody courseTableMsgBody = new CourseTableMsgBody(categoryId, null, pageIndex, pageSize);
        RetrofitManager.getInstance().getMsgApiService()
                .getCourseByCategories(courseTableMsgBody)
                .compose(XApi.<MsgBaseModel<CourseAndCategoryResponse>>getScheduler())
                .compose(XApi.<MsgBaseModel<CourseAndCategoryResponse>>getApiTransformer())
                .compose(getV().<MsgBaseModel<CourseAndCategoryResponse>>bindToLifecycle())
                .subscribe(subscriber);
        this.currentDisposable = subscriber;
        return subscriber;
    }

    public void cancel() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            // Cleared only when a live subscription was disposed; otherwise the flag is left as it
            // is.
            isLoad = false;
        }
    }


}
