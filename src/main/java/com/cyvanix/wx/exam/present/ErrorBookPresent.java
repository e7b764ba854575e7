/*
 * Presenter for the error-book activity. It fetches the list of wrong-question ids for a course
 * and saves a user's answer to a wrong question. Both calls run through the RetrofitManager
 * service with the same scheduler, API and lifecycle transformers, and every callback hides the
 * loading view first. The fetched list reaches the activity only on result code 200. Other codes
 * show the server message as a toast, and network failures show the retry view.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.ErrorBookActivity;
import com.cyvanix.wx.exam.model.SaveWrongQuestionBody;
import com.cyvanix.wx.exam.model.WrongQuestionIdsBody;
import com.cyvanix.wx.exam.model.WrongQuestionIdsData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class ErrorBookPresent extends BasePresent<ErrorBookActivity> {

    public void GetWrongQuestionIds(int courseId) {
        WrongQuestionIdsBody body = new WrongQuestionIdsBody(courseId);
        RetrofitManager.getInstance().getMsgApiService().GetWrongQuestionIds(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<WrongQuestionIdsData>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<WrongQuestionIdsData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<WrongQuestionIdsData> WrongQuestionIdsa = data.getData();
                            // The list is passed on unchanged, so an empty or null list reaches
                            // setWrongQuestionIdsa as it is.
                            getV().setWrongQuestionIdsa(WrongQuestionIdsa);
                        }else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    public void SaveWrongQuestion(Number courseid, Number questionid, String useranswer,Number id) {

        // The record id comes last, matching the SaveWrongQuestionBody constructor order; the
        // practice-save bodies put it first.
        SaveWrongQuestionBody body = new SaveWrongQuestionBody( courseid,  questionid,  useranswer, id);
        RetrofitManager.getInstance().getMsgApiService().SaveWrongQuestion(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        getV().hideLoading();
                        // Only a non-200 code is shown, as a toast. A successful save gives the
                        // activity no callback.
                        if (msgBaseModel.getResultCode() !=200) {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }




}
