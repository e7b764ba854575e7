/*
 * Presenter for MainActivity. getUserSig fetches the user's signature information and always hands
 * the view an object when a response arrives. uploadJifenData posts a score with a type and shows
 * only failures to the user. Both requests go through XApi's scheduler and API transformers and
 * are bound to the activity's lifecycle.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.JifenInfoBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.UserSigInfoData;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class MainPresent extends BasePresent<MainActivity> {
    public void getUpdateData() {

    }

    public void getHomeData() {

    }

    public void autoLogin(String name, String pwd) {

    }

    //获取用户签名等信息
    public void getUserSig() {
        // A network failure hits the empty onFail, so in that case updateUserSigInfo is not called
        // at all.
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getUserSig()
                .compose(XApi.<MsgBaseModel<UserSigInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<UserSigInfoData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<UserSigInfoData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<UserSigInfoData> model) {
                        // Loading is hidden for every response that reaches onSuccess.
                        getV().hideLoading();
                        if(model.getResultCode()== 200){
                            getV().updateUserSigInfo(model.getData());
                        }else {
                            // For any non-200 code the view still gets a UserSigInfoData, built
                            // with 0 and two empty strings, in place of the server's data.
                            getV().updateUserSigInfo(new UserSigInfoData(0,"",""));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }

    public void uploadJifenData(int score,int type) {
        // The first JifenInfoBody argument is always 0; only score and type come from the caller.
        // For example, uploadJifenData(5, 2) builds the body with 0, 5 and 2.
        JifenInfoBody jifenInfoBody = new JifenInfoBody(0,score,type);
        // The raw MsgBaseModel type is used because the response body is never read.
        RetrofitManager.getInstance()
                .getMsgApiService()
                .toUploadJifen(jifenInfoBody)
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed upload only shows the error message; nothing is retried or
                        // stored.
                        ToastUtil.showToast(error.getMessage());
                    }

                    // A successful upload gives no feedback to the view.
                    @Override
                    protected void onSuccess(MsgBaseModel model) {

                    }
                });
    }
}
