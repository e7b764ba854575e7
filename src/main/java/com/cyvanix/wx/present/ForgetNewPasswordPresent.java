/*
 * Submits a phone number and new password to the server and calls the activity's GetResault() when
 * the result code is 200. Any other code shows the server's message as a toast, and a network
 * failure shows the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.ForgetPasswordBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.ForgetNewPasswordActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class ForgetNewPasswordPresent extends BasePresent<ForgetNewPasswordActivity>{
    public void ForgetPassword(final String tel, String password) {
        ForgetPasswordBody forgetPasswordBody = new ForgetPasswordBody(tel, password);
        RetrofitManager.getInstance().getMsgApiService()
                .ForgetPassword(forgetPasswordBody)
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
                        // hideLoading runs on any server reply, before the result code is checked;
                        // a network failure calls only setRetryView and leaves loading as it was.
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
