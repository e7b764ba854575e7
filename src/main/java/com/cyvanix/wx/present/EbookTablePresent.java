/*
 * Fetches the e-book category table for the activity. getListData requests the categories under
 * parentId and passes the list to setData on result code 200. Any other code shows the server's
 * message as a toast, and a network failure shows the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.EbookTableActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class EbookTablePresent extends BasePresent<EbookTableActivity> {

    /**
     * The subscription is not kept, so nothing in this presenter can cancel it once started.
     */
    public void getListData(String tel, Number parentId) {
        RetrofitManager.getInstance().getMsgApiService()
                .getEbookTableList(parentId)
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getScheduler())
                .compose((getV()).bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> tableData) {
                        if (tableData.getResultCode() == 200) {
                            List<CourseTableData> data = tableData.getData();
                            getV().setData(data);
                        } else {
                            ToastUtil.showToast(tableData.getMessage());
                        }
                    }
                });
    }

}
