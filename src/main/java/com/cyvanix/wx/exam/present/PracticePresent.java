/*
 * Presenter for the practice activity. It loads the mock practice question set for a paper and
 * exam, and saves single practice answers. Both requests go through the message API service with
 * the XApi scheduler and error transformers and are bound to PracticeActivity's lifecycle.
 * Failures hide loading and show the retry view, and replies with a code other than 200 show the
 * server's message.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.PracticeActivity;
import com.cyvanix.wx.exam.model.MockPracticeQuestionsBody;
import com.cyvanix.wx.exam.model.MockPracticeQuestionsData;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class PracticePresent extends BasePresent<PracticeActivity> {

    /**
     * Requests the mock practice questions for PaperId and ExamId and delivers them asynchronously
     * to setMockPracticeQuestionsData.
     */
    public void getMockPracticeQuestions(int PaperId, int ExamId) {
        MockPracticeQuestionsBody body = new MockPracticeQuestionsBody(PaperId, ExamId);
        RetrofitManager.getInstance().getMsgApiService().GetMockPracticeQuestions(body)
                .compose(XApi.<MsgBaseModel<MockPracticeQuestionsData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<MockPracticeQuestionsData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<MockPracticeQuestionsData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // hideLoading runs before the retry view is shown so the indicator does
                        // not remain over it.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<MockPracticeQuestionsData> mockPracticeQuestionsDataMsg) {
                        getV().hideLoading();
                        // Only code 200 counts as success, and the data is passed on as received.
                        if (mockPracticeQuestionsDataMsg.getResultCode() == 200) {
                            MockPracticeQuestionsData data = mockPracticeQuestionsDataMsg.getData();
                            getV().setMockPracticeQuestionsData(data);
                        } else {
                            ToastUtil.showToast(mockPracticeQuestionsDataMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the same SavePracticeBody as PracticeFragmentPresent.SavePractice, with the
     * parameters in the same order. A successful save produces no callback to the activity.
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
                        // Success is silent; any other result code shows the server's message as a
                        // toast.
                        if (savePracticeMsg.getResultCode() != 200) {
                            ToastUtil.showToast(savePracticeMsg.getMessage());
                        }
                    }
                });
    }
}
