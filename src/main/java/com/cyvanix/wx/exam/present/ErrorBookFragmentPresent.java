/*
 * Presenter for the error-book fragment. It loads a wrong-answered question for a user, loads a
 * question's analysis text, and saves an answer. All three calls share one shape: build a request
 * body, get the service from the RetrofitManager singleton, apply the scheduler, API and lifecycle
 * transformers, then report to the fragment. Every callback starts with hideLoading, so the
 * loading state clears whether the call fails at the network level, returns a non-200 code, or
 * succeeds. Network failures go to setRetryView, and non-200 codes only show the server message as
 * a toast.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.ErrorBookFragment;
import com.cyvanix.wx.exam.model.QuestionAnalysisBody;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.exam.model.WrongPracticeQuestionBody;
import com.cyvanix.wx.exam.model.WrongPracticeQuestionData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ErrorBookFragmentPresent extends BasePresent<ErrorBookFragment> {

    public void GetWrongPracticeQuestion(int questionId, int uid) {
        // The body takes questionId and then uid, the same order as the parameters.
        WrongPracticeQuestionBody body = new WrongPracticeQuestionBody(questionId,uid);
        RetrofitManager.getInstance().getMsgApiService().GetWrongPracticeQuestion(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<WrongPracticeQuestionData>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<WrongPracticeQuestionData> data) {
                        getV().hideLoading();
                        // On code 200 the payload goes to setQuestionDetailData as it is, null
                        // included. No other code reaches the fragment's data setters.
                        if (data.getResultCode() == 200) {
                            WrongPracticeQuestionData questionDetailData = data.getData();
                            getV().setQuestionDetailData(questionDetailData);
                        }else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void GetQuestionAnalysis(int examID) {
        // The single id is wrapped in QuestionAnalysisBody. The reply's payload is a plain String,
        // not a model object.
        QuestionAnalysisBody body = new QuestionAnalysisBody( examID);
        RetrofitManager.getInstance().getMsgApiService().GetQuestionAnalysis(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<String> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            String questionDetailData = data.getData();
                            // The analysis string is passed on untouched, with no parsing in this
                            // method.
                            getV().setQuestionAnalysisData(questionDetailData);
                        }else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void SavePractice(Number id, Number practiceid, Number questionid, String useranswer, Number istrue, String checkedanswer, Number IsSubmit, String resseq) {
        // The eight values go to SavePracticeBody in parameter order with no checks, so null
        // Numbers or strings go into the body as given.
        SavePracticeBody body = new SavePracticeBody( id,  practiceid,  questionid,  useranswer,  istrue,  checkedanswer,  IsSubmit,  resseq);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // A failed save reuses the retry view, the same screen state as a failed
                        // load.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // On code 200 nothing more happens, and the fragment is not told that the
                        // save went through.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
