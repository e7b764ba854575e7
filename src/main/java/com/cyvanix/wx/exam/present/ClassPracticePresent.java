/*
 * Presenter for the class-practice activity. It fetches the detail of one practice question and
 * saves an answer, each as a request-body call on the message service from the RetrofitManager
 * singleton. Both calls build a body, pass the stream through the same three XApi and lifecycle
 * transformers, and then report to the activity. Each callback calls hideLoading first, then hands
 * over the data, toasts the server's message, or shows the retry view when a NetError arrives.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.ClassPracticeActivity;
import com.cyvanix.wx.exam.model.PracticeDetailBody;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ClassPracticePresent extends BasePresent<ClassPracticeActivity> {


    public void GetPracticeDetail(int practiceid, int questionid) {
        PracticeDetailBody body = new PracticeDetailBody(practiceid, questionid);
        // The scheduler transformer sets the threads. Errors raised by the API transformer arrive
        // in onFail as NetError. bindToLifecycle ties the subscription to the activity, so results
        // are not delivered after its lifecycle ends.
        RetrofitManager.getInstance().getMsgApiService().GetPracticeDetail(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeDetailData>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeDetailData> data) {
                        getV().hideLoading();
                        // Only result code 200 counts as success. The payload goes to the view
                        // without a check, so a 200 reply with no data reaches setPracticeDetail
                        // as null.
                        if (data.getResultCode() == 200) {
                            PracticeDetailData questionDetailData = data.getData();
                            getV().setPracticeDetail(questionDetailData);
                        }else {
                            // Any other code gives the view no data and only shows the message
                            // text from the response.
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void SavePractice(Number id, Number practiceid, Number questionid, String useranswer, Number istrue, String checkedanswer, Number IsSubmit, String resseq) {
        // The arguments reach the SavePracticeBody constructor in the order received. Number lets
        // callers pass Integer or Long without converting.
        SavePracticeBody body = new SavePracticeBody( id,  practiceid,  questionid,  useranswer,  istrue,  checkedanswer,  IsSubmit,  resseq);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // A failed save brings up the same retry view as a failed load.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // A save gives the view no callback on code 200; it only shows a toast for
                        // other codes.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
