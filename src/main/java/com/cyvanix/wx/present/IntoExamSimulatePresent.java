/*
 * Loads a simulated exam for IntoExamSimulateActivity from a paper ID alone. No token is passed.
 * It yields the same IntoExamData type as IntoExamPresent and delivers it through setExamData on
 * resultCode 200. A failure shows the retry view, and any other result code shows the server's
 * message as a toast.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.IntoExamSimulateBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.IntoExamSimulateActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class IntoExamSimulatePresent extends BasePresent<IntoExamSimulateActivity> {
    public void getIntoExamData(String paperId){
        // A null or non-numeric paperId makes Integer.valueOf throw NumberFormatException here, so
        // no request is made. For example, "305" becomes 305.
        IntoExamSimulateBody intoExamBody = new IntoExamSimulateBody(Integer.valueOf(paperId));
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getExamSimulateInfo(intoExamBody)
                .compose(XApi.<MsgBaseModel<IntoExamData>>getScheduler())
                .compose(XApi.<MsgBaseModel<IntoExamData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows the retry view and does not call hideLoading.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> model) {
                        // Loading is hidden before the result code is checked, so it ends for
                        // every response that reaches onSuccess.
                        getV().hideLoading();
                        if(model.getResultCode()== 200){
                            IntoExamData resModel = model.getData();
                            getV().setExamData(resModel);
                       }else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });
    }

}
