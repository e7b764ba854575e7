/*
 * Presenter for the team ranking tab. It loads the current user's team rank and pages of the team
 * score ranking from the message API service, and passes each to GoTopTeamRankFragment. Both calls
 * share the scheduler, API-error and lifecycle transformers. Only result code 200 delivers data,
 * and other codes show the server's message as a toast.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.GoTopTeamRankFragment;
import com.cyvanix.wx.exam.model.TeamRankData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.MsgBody;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class GoTopTeamRankFragmentPresent extends BasePresent<GoTopTeamRankFragment> {
    /**
     * The request carries no parameters, and the returned TeamRankData goes to setScoreData. It
     * does not touch the loading indicator.
     */
    public void getScoreInfo() {
        RetrofitManager.getInstance().getMsgApiService().getMyTeamRank()
                .compose(XApi.<MsgBaseModel<TeamRankData>>getScheduler())
                .compose(getV().<MsgBaseModel<TeamRankData>>bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<TeamRankData>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<TeamRankData> data) {
                        // Only code 200 hands the data on, passed as received; other codes toast
                        // the server's message.
                        if (data.getResultCode() == 200) {
                            TeamRankData scoreRankData = data.getData();
                            getV().setScoreData(scoreRankData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
    public void GetScoreRank(int page,int pageSize) {
        // MsgBody receives page first and the constant 15 second; page 3, for instance, sends (3,
        // 15).
        MsgBody scoreRankBody = new MsgBody(page,15);
        RetrofitManager.getInstance().getMsgApiService().getTeamScoreRank(scoreRankBody)
                .compose(XApi.<MsgBaseModel<List<TeamRankData>>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<List<TeamRankData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TeamRankData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed list request shows the retry view with the error.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TeamRankData>> data) {
                        // Any reply hides loading. With code 200 the list is passed to
                        // setRankListData as received, empty or null included.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<TeamRankData> dataData = data.getData();
                            getV().setRankListData(dataData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
