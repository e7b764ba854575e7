/*
 * Fetches one page of training tasks for TrainTableFragment through the shared message API
 * service, filtered by the caller's type. A network failure reaches the fragment as a retry view
 * plus a toast of the error message. A 200 result hands that page's list to setTrainListData.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TrainBody;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.ui.fragment.TrainTableFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

import io.reactivex.Flowable;

public class TrainTablePresent extends BasePresent<TrainTableFragment> {
    /**
     * Page size sent with every list request; it is public so other code can use the same value.
     */
    public static final int pageSize = 15;

    public void getTrainData(String token, int type, int page) {
        // The first three constructor arguments are fixed; only type, page and pageSize vary per
        // call.
        TrainBody trainBody = new TrainBody(3, null, null, type, page, pageSize);
        Flowable<MsgBaseModel<List<TrainTableData>>> observable = RetrofitManager.getInstance().getMsgApiService().getTaskList(token, trainBody);
        observable.compose(XApi.<MsgBaseModel<List<TrainTableData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TrainTableData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<TrainTableData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The flag is true for any page after the first, so page 2 gives true and
                        // page 1 gives false. This lets the fragment treat a failed later page
                        // apart from a failed first load.
                        getV().setRetryView(error,  page > 1);
                        getV().toast(error.getMessage());

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TrainTableData>> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200){
                            List<TrainTableData> trainData = msgBaseModel.getData();
                            getV().setTrainListData(trainData);
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });
    }
}
