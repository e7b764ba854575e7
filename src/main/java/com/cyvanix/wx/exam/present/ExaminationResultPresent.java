/*
 * Presenter for the exam result screen. It asks the message API service for a stored exam result
 * and passes it to ExaminationResultActivity. The request uses the same scheduler, API-error and
 * lifecycle transformers as the other presenters. A failure hides loading and shows the retry
 * view, and a non-200 code shows the server's message.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.ExaminationResultActivity;
import com.cyvanix.wx.exam.model.ExamQuestionsBody;
import com.cyvanix.wx.exam.model.ExamQuestionsResultData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ExaminationResultPresent extends BasePresent<ExaminationResultActivity> {
    public void GetexamResult(int examRecordId, int userId) {
        // ExamQuestionsBody is reused for this request, with examRecordId in the position the
        // question request uses for ExamId.
        ExamQuestionsBody body = new ExamQuestionsBody(examRecordId, userId);
        RetrofitManager.getInstance().getMsgApiService().GetexamResult(body)
                .compose(XApi.<MsgBaseModel<ExamQuestionsResultData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<ExamQuestionsResultData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<ExamQuestionsResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<ExamQuestionsResultData> examQuestionsResultDataMsg) {
                        getV().hideLoading();
                        // Only code 200 delivers data to SetExamResult. The payload is not
                        // checked, so a null data field reaches the activity as null.
                        if (examQuestionsResultDataMsg.getResultCode() == 200) {
                            ExamQuestionsResultData data = examQuestionsResultDataMsg.getData();
                            getV().SetExamResult(data);
                        } else {
                            ToastUtil.showToast(examQuestionsResultDataMsg.getMessage());
                        }
                    }
                });
    }
}
