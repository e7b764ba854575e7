/*
 * Requests one page of training-task data for a type and training id and shows it in
 * CurriculumTableFragment. Paging uses the caller's pageIndex with a fixed page size of 15.
 * Failures show a retry view and a toast, and a result code other than 200 shows the server
 * message instead of data.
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
import com.cyvanix.wx.ui.fragment.CurriculumTableFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class CurriculumTablePresent extends BasePresent<CurriculumTableFragment> {


    public static final int pageSize = 15;


    //获取培训任务开课数据
    public void getTrainData(String type, int trainId, final int pageIndex) {

        // Apart from trainId and the paging values, the body is built with fixed arguments.
        TrainBody body = new TrainBody(1, null, trainId, null, pageIndex, pageSize);

        RetrofitManager.getInstance().getMsgApiService().getTaskList(type, body).compose(XApi
                .<MsgBaseModel<List<TrainTableData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TrainTableData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<TrainTableData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {


                    @Override
                    protected void onFail(NetError error) {

                        // The second argument is true only after the first page: pageIndex 1
                        // passes false, pageIndex 3 passes true.
                        getV().setRetryView(error, pageIndex > 1);
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TrainTableData>> listBaseModel) {
                        // Loading is hidden before the result code is checked, so a non-200 answer
                        // also ends the loading state.
                        getV().hideLoading();

                        if (listBaseModel.getResultCode() == 200) {
                            final List<TrainTableData> data = listBaseModel.getData();
                            getV().setTrainListData(data);
                        } else {
                            ToastUtil.showToast(listBaseModel.getMessage());
                        }

                    }
                });

    }

}
