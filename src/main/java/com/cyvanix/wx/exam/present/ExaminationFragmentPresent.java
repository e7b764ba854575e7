/*
 * Presenter for the examination fragment. It loads a question's detail, loads its analysis text,
 * and saves an answer, each as a separate request on the shared Retrofit message service. Requests
 * are composed with the scheduler transformer, then the API transformer, then bindToLifecycle, so
 * results stop once the fragment's lifecycle ends. Each callback calls hideLoading before anything
 * else and then routes the outcome. On code 200 the payload goes to a fragment setter, any other
 * code shows the server message as a toast, and a NetError shows the retry view. No state is kept
 * between calls.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.ExaminationFragment;
import com.cyvanix.wx.exam.model.QuestionAnalysisBody;
import com.cyvanix.wx.exam.model.QuestionDetailData;
import com.cyvanix.wx.exam.model.QuestionsDetailBody;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class ExaminationFragmentPresent extends BasePresent<ExaminationFragment> {

    public void GetQuestionDetail(int practiceId, int courseId, int questionId) {
        // The body takes practiceId, courseId and questionId in the order received, and the
        // request goes to GetQuestionDetail.
        QuestionsDetailBody body = new QuestionsDetailBody(practiceId, courseId,questionId);
        RetrofitManager.getInstance().getMsgApiService().GetQuestionDetail(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<QuestionDetailData>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<QuestionDetailData> data) {
                        getV().hideLoading();
                        // Only code 200 passes the payload, with no null check, to
                        // setQuestionDetailData.
                        if (data.getResultCode() == 200) {
                            QuestionDetailData questionDetailData = data.getData();
                            getV().setQuestionDetailData(questionDetailData);
                        }else {
                            // For any other code the fragment receives no data, and only the
                            // server message is shown.
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void GetQuestionAnalysis(int examID) {
        // One id is wrapped in QuestionAnalysisBody. The reply's data is a String, passed on as it
        // is on code 200.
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
        // The arguments go to SavePracticeBody in parameter order with no validation. Number
        // accepts any boxed numeric type.
        SavePracticeBody body = new SavePracticeBody( id,  practiceid,  questionid,  useranswer,  istrue,  checkedanswer,  IsSubmit,  resseq);
        RetrofitManager.getInstance().getMsgApiService().SavePractice(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // A failed save switches to the retry view, just as a failed load does.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // A code of 200 ends the call with no callback beyond hideLoading.
                        if (msgBaseModel.getResultCode() != 200) {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }

}
