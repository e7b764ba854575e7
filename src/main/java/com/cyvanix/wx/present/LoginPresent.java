/*
 * Logs a user in for eastLoginActivity. The user name and password are sent as a LoginMsgBody, and
 * the LoginData is passed to doLoginSuccess on resultCode 200. Both callbacks first hide the
 * dialog. A network error toasts its message, and any other result code toasts the server's
 * message.
 */
package com.cyvanix.wx.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.model.LoginMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.eastLoginActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class LoginPresent extends BasePresent<eastLoginActivity> {

    public void doLogin(String userName, String userPwd) {
        // The credentials are wrapped as given; nothing here trims or checks them.
        LoginMsgBody msgBody = new LoginMsgBody(userName, userPwd);
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getLoginData(msgBody)
                .compose(XApi.<MsgBaseModel<LoginData>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<LoginData>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<LoginData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the toast, so a failure always leaves the
                        // login screen usable.
                        getV().hideDialog();
                        ToastUtil.showToast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<LoginData> model) {
                        Log.d("login", "onSuccess: login");
                        // The dialog is hidden before the code check, so it closes on both success
                        // and rejected logins.
                        getV().hideDialog();
                        // Only 200 is treated as a successful login; any other code leaves the
                        // user on this screen with the server's message as a toast.
                        if (model.getResultCode() == 200) {
                            LoginData resModel = model.getData();
                            getV().doLoginSuccess(resModel);
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });

    }
}
