/*
 * Sends a change-password request and reports the outcome to the password screen. The returned
 * Disposable lets the caller cancel the request. The request passes through the API transformer,
 * the screen's lifecycle binding and the scheduler before the two consumers run. Both the success
 * and error consumers update the screen through invoke, so every outcome ends in exactly one of
 * changeSuccess or changeError.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.ModifyPasswordRequest;
import com.cyvanix.wx.ui.activity.ChangePasswordActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 描述: 修改密码
 */
public class ChangePasswordPresent extends BasePresent<ChangePasswordActivity> {

    /**
     * The body is sent as given; the caller builds the ModifyPasswordRequest.
     */
    public Disposable changePassword(ModifyPasswordRequest body){
        return RetrofitManager.getInstance().getMsgApiService()
                .modifyPassword(body)
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .compose(XApi.<MsgBaseModel>getScheduler1())
                .subscribe(new Consumer<MsgBaseModel>() {
                    // Only code 200 counts as success; a refusal (a wrong old password) toasts its message.
                    @Override
                    public void accept(MsgBaseModel msgBaseModel) throws Exception {
                       invoke(new CallBack<ChangePasswordActivity>() {
                           @Override
                           public void call(ChangePasswordActivity changePasswordActivity) {
                               if (msgBaseModel.getResultCode() != 200) {
                                   getV().toast(msgBaseModel.getMessage());
                                   // changeError runs after the toast and is followed by a return,
                                   // so changeSuccess is never reached on a non-200 code.
                                   getV().changeError();
                                   return;
                               }
                               getV().changeSuccess();
                           }
                       });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        invoke(new CallBack<ChangePasswordActivity>() {
                            @Override
                            public void call(ChangePasswordActivity changePasswordActivity) {
                               // A transport or transformer error shows the throwable's own
                               // message and then takes the same changeError path as a refused
                               // request.
                               getV().toast(throwable.getMessage());
                               getV().changeError();
                            }
                        });
                    }
                });
    }

}
