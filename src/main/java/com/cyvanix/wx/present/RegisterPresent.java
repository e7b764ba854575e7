/*
 * Sends a phone number, SMS code and password to the register endpoint and reports the result to
 * the register screen. The call runs on the library scheduler and passes through its API
 * transformer. It is bound to the view lifecycle, so the callbacks stop once the screen is gone.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.ui.activity.RegisterActivity;

public class RegisterPresent extends BasePresent<RegisterActivity> {

    //注册
    public void doRegister(String phonenum, String smsCode, String pwd) {
        RetrofitManager.getInstance().getApiService()
                .getRegisterData(phonenum, smsCode, pwd)
                .compose(XApi.<BaseModel<LoginData>>getScheduler())
                .compose(XApi.<BaseModel<LoginData>>getApiTransformer())
                .compose(getV().<BaseModel<LoginData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LoginData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view shows its retry state and also dismisses its dialog.
                        getV().setRetryView(error);
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginData> data) {
                        // The LoginData body is not read here, and no result code is checked
                        // before the view is told the registration succeeded.
                        getV().registerSuc();
                    }
                });
    }
}
