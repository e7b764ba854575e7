/*
 * Loads task statistics and a paged score ranking for one training, for MyScoreActivity. Both
 * methods convert the trainId string to an integer and post a body to the message API service. On
 * code 200 they pass the data to the view; other codes toast the server message, and network
 * failures show the retry view. getTaskSum sends no token while getReakData does, and only
 * getReakData hides the loading state on success.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.TaskSumBody;
import com.cyvanix.wx.model.TaskSumData;
import com.cyvanix.wx.model.TrainRankBody;
import com.cyvanix.wx.ui.activity.MyScoreActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class MyScorePresent extends BasePresent<MyScoreActivity> {


    //任务统计
    public void getTaskSum(String trainId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric trainId before
        // any request is built, so callers must pass a decimal string such as "12".
        TaskSumBody taskBody = new TaskSumBody(Integer.valueOf(trainId));
        RetrofitManager.getInstance().getMsgApiService().getTaskSum(taskBody)
                .compose(XApi.<MsgBaseModel<TaskSumData>>getScheduler())
                .compose(getV().<MsgBaseModel<TaskSumData>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<TaskSumData>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<TaskSumData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TaskSumData> data) {
                        if (data.getResultCode() == 200) {
                            TaskSumData taskData = data.getData();
                            // The statistics object is handed over as one value rather than a
                            // list; loading is not hidden on this path.
                            getV().setTaskSumData(taskData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }

                    }
                });
    }

    public void getReakData(String token, int page, String trainId) {
        // Page, a fixed size of 15 and the training id travel in one body; for example page 1 with
        // trainId "7" sends page 1, size 15, id 7.
        TrainRankBody trainRankBody = new TrainRankBody(page, 15, Integer.valueOf(trainId));
        RetrofitManager.getInstance().getMsgApiService().getScoreRankList(token, trainRankBody)
                .compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<ScoreRankData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<ScoreRankData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRankData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network error shows the retry view without calling hideLoading.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRankData>> data) {
                        getV().hideLoading();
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
