/*
 * Fetches the course list for a type and tag id, with pageSize fixed at 15, and passes it to
 * CourseTagFragment with setData. A network failure shows the retry view, and a result code other
 * than 200 shows the server message as a toast instead of data.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.CourseTagMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.CourseTagFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class CourseTagPresent extends BasePresent<CourseTagFragment> {

    public static final int pageSize = 15;


    public void getListData(String type, int tagId) {

        new CourseTagMsgBody(1, tagId, pageSize);
        // No page index is sent, so repeated calls for the same type and tag ask the service for
        // the same data.
        RetrofitManager.getInstance().getMsgApiService().getMyCourseTagList(type, tagId, pageSize).compose(XApi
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
                        // The view only receives data on code 200; any other code leaves what it
                        // already shows.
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
