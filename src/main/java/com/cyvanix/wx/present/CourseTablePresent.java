/*
 * Fetches the course-table list for a type string and hands it to CourseTableActivity with
 * setData. A network failure shows a retry view, and a server answer with a result code other than
 * 200 shows a toast instead. Nothing is stored between calls, so each getListData call issues a
 * fresh request.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.CourseTableActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class CourseTablePresent extends BasePresent<CourseTableActivity> {


    /**
     * type is passed straight to the service; no paging values are sent from here.
     */
    public void getListData(String type) {

        RetrofitManager.getInstance().getMsgApiService().getCourseTableList(type).compose(XApi
                .<MsgBaseModel<List<CourseTableData>>>getScheduler())
                .compose(getV().<MsgBaseModel<List<CourseTableData>>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {


                    @Override
                    protected void onFail(NetError error) {


                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> listBaseModel) {
                        // Only code 200 reaches the view; other codes leave its data untouched and
                        // show the server message.
                        if (listBaseModel.getResultCode() == 200) {
                            final List<CourseTableData> data = listBaseModel.getData();

                            getV().setData(data);
                        } else {
                            ToastUtil.showToast(listBaseModel.getMessage());
                        }


                    }
                });

    }


}
