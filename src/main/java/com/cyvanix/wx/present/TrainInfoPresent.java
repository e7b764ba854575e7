/*
 * Loads the data for the training detail screen: task details and a score ranking for one task,
 * each fetched through the shared message API service from RetrofitManager. Every method builds a
 * request body from the string task id and runs the resulting Flowable through XApi's scheduler
 * transformer, XApi's API transformer and the view's lifecycle binding. It then hands the outcome
 * to the TrainInfoActivity returned by getV(). Network failures go to the view's retry view, and a
 * response whose result code is not 200 has its server message shown as a toast. The methods share
 * no state, so they may be called in any order.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.TaskInfoBody;
import com.cyvanix.wx.model.TaskInfoData;
import com.cyvanix.wx.model.TaskInfoV2Data;
import com.cyvanix.wx.model.TrainRankBody;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

import io.reactivex.Flowable;

public class TrainInfoPresent extends BasePresent<TrainInfoActivity> {

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric taskId such as "abc" before
     * any request exists, so the caller gets the exception directly and onFail never runs.
     */
    public void getTaskInfo(String token, String taskId) {
        TaskInfoBody taskInfoBody = new TaskInfoBody(Integer.valueOf(taskId));
        Flowable<MsgBaseModel<TaskInfoData>> observable = RetrofitManager.getInstance()
                .getMsgApiService()
                .getTaskInfo(token, taskInfoBody);
        // Transformers apply in order: thread scheduling, then the API transformer, then the
        // lifecycle binding, which stops delivery once the activity's lifecycle ends.
        observable.compose(XApi.<MsgBaseModel<TaskInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<TaskInfoData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<TaskInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskInfoData> msgBaseModel) {
                        // Loading is hidden for every delivered response, whether or not its
                        // result code is 200.
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200){
                            TaskInfoData taskInfoData = msgBaseModel.getData();
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });
    }

    /**
     * Uses the same request body and pipeline as getTaskInfo, but calls the V2 endpoint and passes
     * the parsed data on to the view through setTaskData.
     */
    public void getTaskInfoV2(String token, String taskId) {
        TaskInfoBody taskInfoBody = new TaskInfoBody(Integer.valueOf(taskId));
        Flowable<MsgBaseModel<TaskInfoV2Data>> observable = RetrofitManager.getInstance()
                .getMsgApiService()
                .getTaskInfoV2(token, taskInfoBody);
        observable.compose(XApi.<MsgBaseModel<TaskInfoV2Data>>getScheduler())
                .compose(XApi.<MsgBaseModel<TaskInfoV2Data>>getApiTransformer())
                .compose(getV().<MsgBaseModel<TaskInfoV2Data>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoV2Data>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskInfoV2Data> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200){
                            TaskInfoV2Data taskInfoData = msgBaseModel.getData();
                            getV().setTaskData(taskInfoData);
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });
    }

    public void getReakData(String token, String taskId) {
        // The first two constructor arguments are fixed values; only the task id comes from the
        // caller.
        TrainRankBody trainRankBody = new TrainRankBody(1, 5, Integer.valueOf(taskId));
        Flowable<MsgBaseModel<List<ScoreRankData>>> observable2 = RetrofitManager.getInstance()
                .getMsgApiService()
                .getScoreRankList(token, trainRankBody);
        observable2.compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<ScoreRankData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRankData>> msgBaseModel) {
                        // Only a 200 result reaches setRankListData, so the view receives no list
                        // when the server reports an error.
                        if (msgBaseModel.getResultCode() == 200){
                            List<ScoreRankData> data = msgBaseModel.getData();
                            getV().setRankListData(data);
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });
    }
}
