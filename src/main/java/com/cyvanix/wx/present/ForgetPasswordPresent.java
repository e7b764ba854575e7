/*
 * Asks the server to send an SMS code to a phone number and calls the activity's GetResault() when
 * the result code is 200; other codes toast the server message.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TelData;
import com.cyvanix.wx.ui.activity.ForgetPasswordActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class ForgetPasswordPresent extends BasePresent<ForgetPasswordActivity> {
    //发送短信验证码
    public void SendTel(final String tel) {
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
                        // Loading is hidden for every server reply. A non-200 code shows the
                        // server's message and GetResault() is not called, and a network failure
                        // only shows the retry view.
                        getV().hideLoading();
                        if (projectListDataBaseModel.getResultCode() == 200) {
                            getV().GetResault();
                        } else {
                            ToastUtil.showToast(projectListDataBaseModel.getMessage());
                        }
                    }
                });
    }
}
