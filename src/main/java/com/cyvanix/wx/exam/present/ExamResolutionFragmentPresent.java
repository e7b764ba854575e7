/*
 * Presenter for the exam-resolution fragment. It loads one practice question identified by course,
 * practice and question ids, loads a question's analysis text, and saves an answer. Each method
 * builds its body, calls the shared message service from RetrofitManager, and composes the
 * scheduler, API and lifecycle transformers in that order before subscribing. Results reach the
 * fragment only through its setters, after hideLoading. Result codes other than 200 become a toast
 * with the server's message, and a NetError switches the fragment to its retry view. The methods
 * share no fields, so they can be called in any order.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.ExamResolutionFragment;
import com.cyvanix.wx.exam.model.PracticeQuestionBody;
import com.cyvanix.wx.exam.model.PracticeQuestionData;
import com.cyvanix.wx.exam.model.QuestionAnalysisBody;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ExamResolutionFragmentPresent extends BasePresent<ExamResolutionFragment> {

    public void GetPracticeQuestion(int courseId, int practiceId, int questionId) {
        // The ids go into PracticeQuestionBody as course, practice and then question, the order in
        // which the parameters arrive.
        PracticeQuestionBody body = new PracticeQuestionBody(courseId, practiceId, questionId);
        RetrofitManager.getInstance().getMsgApiService().GetPracticeQuestion(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeQuestionData>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeQuestionData> data) {
                        getV().hideLoading();
                        // A 200 response hands its payload, which may be null, straight to
                        // setQuestionDetailData.
                        if (data.getResultCode() == 200) {
                            PracticeQuestionData questionDetailData = data.getData();
                            getV().setQuestionDetailData(questionDetailData);
                        }else {
                            // Any other code gives the fragment no data and shows only the message
                            // text from the response.
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void GetQuestionAnalysis(int examID) {
        // This is the same analysis request as on the other question screens: one id goes into
        // QuestionAnalysisBody and a String payload comes back.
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
                            getV().setQuestionAnalysisData(questionDetailData);
                        }else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void SavePractice(Number id, Number practiceid, Number questionid, String useranswer, Number istrue, String checkedanswer, Number IsSubmit, String resseq) {
        // The values go to SavePracticeBody by position. Swapping two Number arguments would still
        // compile, so callers must keep this order.
        SavePracticeBody body = new SavePracticeBody( id,  practiceid,  questionid,  useranswer,  istrue,  checkedanswer,  IsSubmit,  resseq);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // The retry view also covers failed saves, not only failed loads.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // Success is silent: the fragment gets no callback when the code is 200.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }


}
