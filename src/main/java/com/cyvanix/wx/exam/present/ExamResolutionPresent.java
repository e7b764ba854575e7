/*
 * Presenter for the exam-resolution activity. It loads a practice's detail and saves an answer
 * through the shared Retrofit message service. Both requests compose the same scheduler, API and
 * lifecycle transformers, and both callbacks clear the loading state before anything else. Detail
 * data reaches the activity only on result code 200. Other codes show the server message as a
 * toast, network errors bring up the retry view, and a successful save produces no callback.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.ExamResolutionActivity;
import com.cyvanix.wx.exam.model.PracticeDetailBody;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ExamResolutionPresent extends BasePresent<ExamResolutionActivity> {


    public void GetPracticeDetail(int practiceId, int courseID) {
        // PracticeDetailBody receives practiceId and courseID in that order.
        PracticeDetailBody body = new PracticeDetailBody(practiceId, courseID);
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
                        // setPracticeDetail is reached only on code 200 and receives the payload
                        // without a check, even if it is null.
                        if (data.getResultCode() == 200) {
                            PracticeDetailData practiceDetailData = data.getData();
                            getV().setPracticeDetail(practiceDetailData);
                        }else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void SavePractice(Number Id, Number PracticeId, Number QuestionId, String UserAnswer, Number IsTrue, String CheckedAnswer, Number IsSubmit, String ResSeq) {
        // The capitalized parameters map one-to-one onto the SavePracticeBody constructor, in the
        // same order.
        SavePracticeBody body = new SavePracticeBody(Id, PracticeId, QuestionId, UserAnswer, IsTrue, CheckedAnswer, IsSubmit,ResSeq);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // Save failures use the same retry view as load failures.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        getV().hideLoading();
                        // Only a code other than 200 produces visible output, as a toast of the
                        // returned message.
                        if (data.getResultCode() != 200) {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }


}
