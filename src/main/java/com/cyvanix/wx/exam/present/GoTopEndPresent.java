/*
 * Presenter for the competition end screen. It fetches the result of one competition by its string
 * id and gives it to GoTopEndActivity through setResaultData. The call is scheduled, error-mapped
 * and lifecycle-bound like the other presenters, and a non-200 code shows the server's message as
 * a toast.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.GoTopEndActivity;
import com.cyvanix.wx.exam.model.CompetitionResultData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class GoTopEndPresent extends BasePresent<GoTopEndActivity> {

    public void GetScoreRank(String competitionId) {
        RetrofitManager.getInstance().getMsgApiService().getCompetitionResult(competitionId)
                .compose(XApi.<MsgBaseModel<CompetitionResultData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<CompetitionResultData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CompetitionResultData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request switches the activity to its retry view carrying the
                        // NetError.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CompetitionResultData> msg) {
                        // Loading is hidden on any server reply, before the result code is
                        // checked, so an error code still clears the indicator.
                        getV().hideLoading();
                        if (msg.getResultCode() == 200) {
                            CompetitionResultData data = msg.getData();
                            getV().setResaultData(data);
                        } else {
                            ToastUtil.showToast(msg.getMessage());
                        }
                    }
                });
    }
}
