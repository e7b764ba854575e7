/*
 * Loads the data for a finished task screen: the task's details and a short score ranking. Both
 * methods take the task id as a string and parse it before building their request bodies. Each
 * result is shown only when the server returns code 200; otherwise the server message is toasted.
 * Transport failures show the retry view.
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
import com.cyvanix.wx.model.TrainRankBody;
import com.cyvanix.wx.ui.activity.TrainInfoDoneActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class TrainInfoDonePresent extends BasePresent<TrainInfoDoneActivity> {

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric taskId before any
     * request is built.
     */
    public void getTaskInfo(String token, String taskId) {
        //网络数据
        TaskInfoBody body = new TaskInfoBody(Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getTaskInfo(token,body)
                .compose(XApi.<MsgBaseModel<TaskInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<TaskInfoData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<TaskInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskInfoData> data) {
                        getV().hideLoading();
                        // Details and ranking are independent requests, so either can arrive
                        // first, and each calls its own view method.
                        if (data.getResultCode() == 200) {
                            TaskInfoData taskInfoData = data.getData();
                            getV().setTaskData(taskInfoData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }


    //排行榜的数据
    public void getReakData(String token, String taskId) {
        // Page 1 with 5 per page is requested, so only the first five ranking entries come back.
        // For example, a task with 40 ranked users still returns at most five rows.
        TrainRankBody body = new TrainRankBody(1,5,Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getScoreRankList(token,body)
                .compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<ScoreRankData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }
                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRankData>> data) {
                        if (data.getResultCode() == 200) {
                            List<ScoreRankData> rankData = data.getData();
                            getV().setRankListData(rankData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
