/*
 * Handles the code step of password recovery. SendTel checks a phone number and SMS code with the
 * server, and SendTelAgain asks the server to send a new code. The view learns the outcome through
 * GetResault codes 1 and 2, the retry view and toasts.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.model.CheckTelData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CheckTelBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TelData;
import com.cyvanix.wx.ui.activity.ForgetCodeActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class ForgetCodePresent extends BasePresent<ForgetCodeActivity> {


    /**
     * Outcome codes passed to GetResault: 1 with the server's codeCheck value when the check
     * passes, 2 with an empty string after a network failure or a non-200 result.
     */
    public void SendTel(final String tel, String code) {
        CheckTelBody checkTelBody = new CheckTelBody(tel, code);
        RetrofitManager.getInstance().getMsgApiService()
                .CheckTelCode(checkTelBody)
                .compose(XApi.<MsgBaseModel<CheckTelData>>getScheduler())
                .compose(XApi.<MsgBaseModel<CheckTelData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CheckTelData>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Both calls run on failure, so the view shows its retry state and also
                        // receives outcome 2.
                        getV().setRetryView(error);
                        getV().GetResault(2,"");
                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel<CheckTelData> projectListDataBaseModel) {
                        getV().hideLoading();
                        if (projectListDataBaseModel.getResultCode() == 200) {
                            CheckTelData data = projectListDataBaseModel.getData();
                            // With a 200 result but a null codeCheck, the view gets no GetResault
                            // call at all, only hideLoading.
                            if (data.getCodeCheck() != null) {
                                getV().GetResault(1,data.getCodeCheck());
                            }
                        } else {
                            ToastUtil.showToast(projectListDataBaseModel.getMessage());
                            getV().GetResault(2,"");
                        }

                    }
                });
    }

    //发送短信验证码
    public void SendTelAgain(final String tel) {
        // Sends only the phone number; on a 200 result a fixed confirmation toast is shown instead
        // of the server message.
        TelData telData = new TelData(tel);
        RetrofitManager.getInstance().getMsgApiService()
                .SendTelCode(telData)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel projectListDataBaseModel) {
                        getV().hideLoading();
                        if (projectListDataBaseModel.getResultCode() == 200) {
                            ToastUtil.showToast("验证码已发送");
                        } else {
                            ToastUtil.showToast(projectListDataBaseModel.getMessage());
                        }
                    }
                });
    }
}
