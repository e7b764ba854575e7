/*
 * Presenter for a single practice question page. It loads one question by paper, practice type and
 * index, loads the written analysis of a question, and saves the user's answer to a question. Each
 * call builds its request body, runs through the XApi scheduler and error transformers and the
 * fragment's lifecycle binding, and reports back to PracticeFragment. Every failure hides loading
 * and shows the retry view, and replies with a code other than 200 show the server's message.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.PracticeFragment;
import com.cyvanix.wx.exam.model.PracticeQuestionBody;
import com.cyvanix.wx.exam.model.PracticeQuestionData;
import com.cyvanix.wx.exam.model.QuestionAnalysisBody;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class PracticeFragmentPresent extends BasePresent<PracticeFragment> {

    /**
     * Fetches the question selected by PaperId, PracticeTypeId and Index. The fragment receives it
     * asynchronously through setQuestionDetailData.
     */
    public void GetPracticeQuestion(int PaperId, int PracticeTypeId, int Index) {
        PracticeQuestionBody body = new PracticeQuestionBody(PaperId, PracticeTypeId, Index);
        RetrofitManager.getInstance().getMsgApiService().GetPracticeQuestion(body)
                .compose(XApi.<MsgBaseModel<PracticeQuestionData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<PracticeQuestionData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PracticeQuestionData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PracticeQuestionData> practiceQuestionDataMsg) {
                        getV().hideLoading();
                        // Only code 200 delivers the question; the data is handed over as
                        // received, null included.
                        if (practiceQuestionDataMsg.getResultCode() == 200) {
                            PracticeQuestionData data = practiceQuestionDataMsg.getData();
                            getV().setQuestionDetailData(data);
                        } else {
                            ToastUtil.showToast(practiceQuestionDataMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the analysis of question questionId. The payload is a plain String that the fragment
     * receives through setQuestionAnalysisData.
     */
    public void GetQuestionAnalysis(int questionId) {
        QuestionAnalysisBody body = new QuestionAnalysisBody(questionId);
        RetrofitManager.getInstance().getMsgApiService().GetQuestionAnalysis(body)
                .compose(XApi.<MsgBaseModel<String>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<String> practiceQuestionDataMsg) {
                        getV().hideLoading();
                        // With code 200 the string goes to setQuestionAnalysisData unchanged, so a
                        // null or empty analysis is passed through as is.
                        if (practiceQuestionDataMsg.getResultCode() == 200) {
                            String data = practiceQuestionDataMsg.getData();
                            getV().setQuestionAnalysisData(data);

                        } else {
                            ToastUtil.showToast(practiceQuestionDataMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves one answer. The Number parameters accept boxed int, long or other numeric values and
     * pass them unchanged into SavePracticeBody. On success nothing is reported back to the
     * fragment.
     */
    public void SavePractice(Number paperId, Number questionId, Number practiceTypeId,
                             String answer, Number durationSeconds, String result, Number score,
                             String createTime) {
        SavePracticeBody body = new SavePracticeBody(paperId, questionId, practiceTypeId, answer, durationSeconds, result, score, createTime);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel savePracticeMsg) {
                        getV().hideLoading();
                        // A 200 reply needs no further action, so a successful save is silent.
                        // Only other codes produce a toast with the server's message.
                        if (savePracticeMsg.getResultCode() != 200) {
                            ToastUtil.showToast(savePracticeMsg.getMessage());
                        }
                    }
                });
    }
}
