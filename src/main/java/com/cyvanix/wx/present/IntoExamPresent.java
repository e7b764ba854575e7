/*
 * Loads one exam for IntoExamActivity. It converts the string exam ID and mode to integers, posts
 * them with the token, and passes the IntoExamData to setExamData on resultCode 200. The response
 * goes through XApi's scheduler and API transformers and is bound to the activity's lifecycle. A
 * failure shows the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.IntoExamBody;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.IntoExamActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class IntoExamPresent extends BasePresent<IntoExamActivity> {
    public void getIntoExamData(String token,String examId,String mode){
        // Integer.valueOf throws NumberFormatException for a null or non-numeric examId or mode,
        // before any request is sent. For example, "12" and "1" become 12 and 1.
        IntoExamBody intoExamBody = new IntoExamBody(Integer.valueOf(examId),Integer.valueOf(mode));
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getExamInfo(token,intoExamBody)
                .compose(XApi.<MsgBaseModel<IntoExamData>>getScheduler())
                .compose(XApi.<MsgBaseModel<IntoExamData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the retry view is shown on failure; hideLoading is called only in
                        // onSuccess.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> model) {
                        // Loading ends on every success. Only 200 reaches setExamData; any other
                        // code toasts the server's message.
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
