/*
 * Presenter for the examination screen. It fetches an exam's questions for a user and submits a
 * finished exam's result, each as one request to the message API service. Both methods follow the
 * same path: build a request body, run the call through the XApi scheduler and API transformers,
 * bind it to the activity's lifecycle, then hand the decoded payload to the activity or show the
 * server's message. A failed call hides the loading indicator and switches the activity to its
 * retry view with the error.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.ExaminationActivity;
import com.cyvanix.wx.exam.model.ExamAnswerDetailData;
import com.cyvanix.wx.exam.model.ExamQuestionsBody;
import com.cyvanix.wx.exam.model.ExamQuestionsData;
import com.cyvanix.wx.exam.model.SaveExamResultBody;
import com.cyvanix.wx.exam.model.SaveExamResultData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class ExaminationPresent extends BasePresent<ExaminationActivity> {

    /**
     * Loads the questions of exam ExamId for user UserId. The result arrives asynchronously
     * through setExamQuestionsData, so nothing is available when this method returns.
     */
    public void examQuestions(int ExamId, int UserId) {
        ExamQuestionsBody body = new ExamQuestionsBody(ExamId, UserId);
        // The transformers act in turn. The scheduler one runs the request off the main thread and
        // delivers results on it. The API transformer turns failing responses into a NetError that
        // reaches onFail. The lifecycle binding stops delivery once the activity is destroyed.
        RetrofitManager.getInstance().getMsgApiService().GetExamQuestionsData(body)
                .compose(XApi.<MsgBaseModel<ExamQuestionsData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<ExamQuestionsData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<ExamQuestionsData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // hideLoading runs first so the loading indicator does not stay up behind
                        // the retry view.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<ExamQuestionsData> examQuestionsDataMsg) {
                        getV().hideLoading();
                        // Only result code 200 counts as success. With any other code, such as
                        // 500, the screen stays as it is and the server's message is shown as a
                        // toast.
                        if (examQuestionsDataMsg.getResultCode() == 200) {
                            ExamQuestionsData data = examQuestionsDataMsg.getData();
                            getV().setExamQuestionsData(data);
                        } else {
                            ToastUtil.showToast(examQuestionsDataMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Submits a completed exam. Every argument goes into SaveExamResultBody in the same order,
     * together with the per-question answer list ExamStudentDetailList. The server's
     * SaveExamResultData comes back through the activity's SaveExamResult.
     */
    public void SaveExamResult(int ExamId, int ExamUserId, int UserId,
                               String ExamUsername, int Score, int DurationSeconds,
                               String SubmitTime, long TimeSpan, String Remark,
                               List<ExamAnswerDetailData> ExamStudentDetailList) {
        SaveExamResultBody body = new SaveExamResultBody(ExamId, ExamUserId, UserId,
                ExamUsername, Score, DurationSeconds,
                SubmitTime, TimeSpan, Remark, ExamStudentDetailList);
        RetrofitManager.getInstance().getMsgApiService().SaveExamResult(body)
                .compose(XApi.<MsgBaseModel<SaveExamResultData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<SaveExamResultData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<SaveExamResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<SaveExamResultData> SaveExamResultDataMsg) {
                        getV().hideLoading();
                        // With code 200 the payload is handed to the activity as received, so a
                        // null data field arrives as null.
                        if (SaveExamResultDataMsg.getResultCode() == 200) {
                            SaveExamResultData data = SaveExamResultDataMsg.getData();
                            getV().SaveExamResult(data);
                        } else {
                            ToastUtil.showToast(SaveExamResultDataMsg.getMessage());
                        }
                    }
                });
    }
}
