/*
 * Presenter for the competition entry screen. It requests the details of one competition by its
 * string id and passes them to GoTopActivity through getCompetitionInfoData. Work runs off the
 * main thread, and failing responses reach onFail as a NetError. The lifecycle binding stops
 * delivery once the activity is destroyed.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.GoTopActivity;
import com.cyvanix.wx.exam.model.CompetitionInfoData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

public class GoTopPresent extends BasePresent<GoTopActivity> {

    public void getCompetitionInfo(String competitionId) {
        RetrofitManager.getInstance().getMsgApiService().getCompetitionInfo(competitionId)
                .compose(XApi.<MsgBaseModel<CompetitionInfoData>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<CompetitionInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CompetitionInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request switches the activity to its retry view carrying the
                        // NetError.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CompetitionInfoData> msg) {
                        // A reply with any code hides loading. Only code 200 passes the data on;
                        // other codes show the server's message.
                        getV().hideLoading();
                        if (msg.getResultCode() == 200) {
                            CompetitionInfoData data = msg.getData();
                            getV().getCompetitionInfoData(data);
                        } else {
                            ToastUtil.showToast(msg.getMessage());
                        }
                    }
                });
    }
}
