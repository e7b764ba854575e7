/*
 * Fetches and deletes the user's collected courses for MyCollectActivity. getCollectData requests
 * a page of 15 entries and passes the list to setCollectListData. DelCollectData sends a delete
 * request for one course id and reports the outcome through delCollectError. Both chains apply the
 * XApi scheduler and transformer before the view's lifecycle binding. Both treat only result code
 * 200 as success and toast the server message otherwise.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.DelCollectData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.MyCollectData;
import com.cyvanix.wx.model.RankBody;
import com.cyvanix.wx.ui.activity.MyCollectActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class MyCollectPresent extends BasePresent<MyCollectActivity> {

    public void getCollectData(String token, int page) {
        // Page size is fixed at 15; the page number passes through unchanged.
        RankBody rankBody = new RankBody(page, 15);
        RetrofitManager.getInstance().getMsgApiService().getCollectList(token, rankBody)
                .compose(XApi.<MsgBaseModel<List<MyCollectData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<MyCollectData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<MyCollectData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<MyCollectData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<MyCollectData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<MyCollectData> collectData = data.getData();
                            // Only a 200 code delivers the list to the view; any other code leaves
                            // the list as it was and toasts the server message.
                            getV().setCollectListData(collectData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }

                });

    }

    /**
     * The request body is built from courseId alone and sent without the token.
     */
    public void DelCollectData(String token, int courseId) {
        DelCollectData delCollectData = new DelCollectData(courseId);
        RetrofitManager.getInstance().getMsgApiService().DelCollectData(delCollectData)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                        // Network failures report 1 through delCollectError, the same flag as a
                        // non-200 reply, so the view cannot tell the two apart.
                        getV().delCollectError(1);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            // 0 is the only value the view receives on success; every failure path
                            // sends 1.
                            getV().delCollectError(0);
                            ToastUtil.showToast("删除成功！");
                        } else {
                            getV().delCollectError(1);
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }
}
