/*
 * Presenter for the personal ranking tab of a competition. One request loads the current user's
 * own rank and another loads pages of the competition's score ranking, and each hands its payload
 * to the fragment. Both go through the message API service with the XApi scheduler and error
 * transformers and a lifecycle binding to the fragment. Only result code 200 delivers data; other
 * codes show the server's message as a toast.
 */
package com.cyvanix.wx.exam.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.wx.exam.model.ActivityScoreRankBody;
import com.cyvanix.wx.exam.model.SelfRankData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ScoreRanksData;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class GoTopSelfRankFragmentPresent extends BasePresent<GoTopSelfRankFragment> {

    /**
     * Loads the user's rank in competition competitionId and passes it to setScoreData. Unlike the
     * list request, it does not touch the loading indicator.
     */
    public void getScoreInfo(String competitionId) {
        RetrofitManager.getInstance().getMsgApiService().getCompetitionSelfRank(competitionId)
                .compose(XApi.<MsgBaseModel<SelfRankData>>getScheduler())
                .compose(getV().<MsgBaseModel<SelfRankData>>bindToLifecycle())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<SelfRankData>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<SelfRankData> data) {
                        // With code 200 the SelfRankData is passed on as received, null included.
                        if (data.getResultCode() == 200) {
                            SelfRankData scoreRankData = data.getData();
                            getV().setScoreData(scoreRankData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取排名列表
     *
     * @param competitionId
     * @param page
     */
    public void GetScoreRank(int competitionId, int page) {
        // The constant 15 is sent with every request, so successive calls differ only in
        // competitionId and page.
        ActivityScoreRankBody scoreRankBody = new ActivityScoreRankBody(competitionId, 15, page);
        RetrofitManager.getInstance().getMsgApiService().getActivityScoreRank(scoreRankBody)
                .compose(XApi.<MsgBaseModel<List<ScoreRanksData>>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MsgBaseModel<List<ScoreRanksData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed page load shows the retry view with the error.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRanksData>> data) {
                        // Loading is hidden for any reply. With code 200 the list goes to
                        // setRankListData as received, so an empty or null list reaches the
                        // fragment unchanged.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<ScoreRanksData> dataData = data.getData();
                            getV().setRankListData(dataData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
