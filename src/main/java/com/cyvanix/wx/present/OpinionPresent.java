/*
 * Submits user feedback for OpinionActivity in two forms: general feedback sent with a token, and
 * feedback tied to a course id sent without one. Both chains end the same way. Code 200 toasts a
 * success message and calls sendCallBack on the view, and other codes toast the server message.
 * Network errors are toasted through the view rather than shown as a retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.OpinionBody;
import com.cyvanix.wx.model.request.CourseFeedbackRequest;
import com.cyvanix.wx.ui.activity.OpinionActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class OpinionPresent extends BasePresent<OpinionActivity> {

    public void getFeedBack(String token, String feedBackData) {
        // The free-text feedback is the only field of the request body; the token travels as a
        // separate argument.
        OpinionBody opinionBody = new OpinionBody(feedBackData);
        RetrofitManager.getInstance().getMsgApiService().getFeedBack(token, opinionBody)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors surface as a toast of the error text instead of the retry view
                        // used by the list-loading presenters.
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        if (data.getResultCode() == 200) {
                            ToastUtil.showToast("学员反馈提交成功！");
                            // sendCallBack runs only after a 200 code, right after the success
                            // toast.
                            getV().sendCallBack();
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }

    public void courseFeedBack(Integer courseId, String feedBack) {
        // The request carries the course id and text in a CourseFeedbackRequest, and this chain
        // applies the API transformer before the scheduler, the reverse of getFeedBack.
        RetrofitManager.getInstance().getMsgApiService().courseFeedback(new CourseFeedbackRequest(courseId, feedBack))
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        if (data.getResultCode() == 200) {
                            ToastUtil.showToast("学员反馈提交成功！");
                            getV().sendCallBack();
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }
}
