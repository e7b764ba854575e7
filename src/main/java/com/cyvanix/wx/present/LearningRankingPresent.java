/*
 * Serves LearningRankingActivity with two token-based requests. getScoreInfo loads the user's own
 * score, and GetScoreRank loads one page of the ranking list. Each request goes through XApi's
 * scheduler and API transformers and is bound to the activity's lifecycle. Only resultCode 200
 * reaches the view; any other code toasts the server's message.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ScoreInfoData;
import com.cyvanix.wx.model.ScoreRankBody;
import com.cyvanix.wx.model.ScoreRanksData;
import com.cyvanix.wx.ui.activity.LearningRankingActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class LearningRankingPresent extends BasePresent<LearningRankingActivity> {
    /**
     * Loads the current user's score for the token. A failure shows the retry view, and neither
     * callback calls hideLoading.
     */
    public void getScoreInfo(String token){
        // In this chain, bindToLifecycle sits between the scheduler transformer and the API
        // transformer.
        RetrofitManager.getInstance()
                .getMsgApiService()
                .GetMyScore(token)
                .compose(XApi.<MsgBaseModel<ScoreInfoData>>getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(XApi.<MsgBaseModel<ScoreInfoData>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<ScoreInfoData>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<ScoreInfoData> model) {
                        // On 200 the score object goes to setScoreData; otherwise only the
                        // server's message is toasted.
                        if(model.getResultCode()== 200){
                            ScoreInfoData scoreRanksBeans = model.getData();
                            getV().setScoreData(scoreRanksBeans);
                        }else{
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }
                });
    }


    public void GetScoreRank(String tokenValue,int currentPage) {
        // Only currentPage changes between calls; the second ScoreRankBody argument is fixed at
        // 15. For example, GetScoreRank(token, 2) builds the body with 2 and 15.
        ScoreRankBody scoreRankBody = new ScoreRankBody(currentPage,15);
        RetrofitManager.getInstance()
                .getMsgApiService()
                .GetScoreRank(tokenValue,scoreRankBody)
                .compose(XApi.<MsgBaseModel<List<ScoreRanksData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<ScoreRanksData>>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<ScoreRanksData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both the ranking and the score request show the retry view on failure.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<ScoreRanksData>> model) {
                        // Unlike getScoreInfo, this success path hides loading, even when the
                        // result code is not 200.
                        getV().hideLoading();
                        if(model.getResultCode()== 200){
                            List<ScoreRanksData> scoreRanksBeans = model.getData();
                            getV().setRankListData(scoreRanksBeans);
                        }else{
                            ToastUtil.showToast(model.getMessage());
                        }

                    }
                });
    }
}
