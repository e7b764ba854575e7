/*
 * Drives the browsing-record screen with three calls: a paged fetch of records, deletion of one
 * record by course id, and clearing of all records. Each call goes through the library scheduler,
 * the API transformer and the view lifecycle binding before subscribing. Results change the view
 * only when the server returns 200. A transport failure shows the retry view for the list and
 * toasts the error message for either delete call.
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
import com.cyvanix.wx.model.request.CourseIdRequest;
import com.cyvanix.wx.ui.activity.StudyRecordActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class StudyRecordPresent extends BasePresent<StudyRecordActivity> {


    /**
     * 我的浏览记录请求数据的方法
     *
     * @param token
     * @param pageNumb
     */

    public void getStudyRecordData(String token, int pageNumb) {
        // The page size is fixed at 15 and the caller chooses the page number, so loading more
        // means calling again with the next page.
        RankBody body = new RankBody(pageNumb, 15);
        RetrofitManager.getInstance().getMsgApiService()
                .getStudyRecordList(token, body)
                .compose(XApi.<MsgBaseModel<List<MyCollectData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<MyCollectData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<MyCollectData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<MyCollectData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden in both callbacks, so the indicator clears however the
                        // request ends.
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<MyCollectData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<MyCollectData> listdata = data.getData();
                            // The received list is passed to setCollectListData as is; no merging
                            // with earlier pages happens here.
                            getV().setCollectListData(listdata);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 点击编辑事件删除选中的
     *
     * @param position
     * @param courseId
     */

    public void delStudyRecordData(int position, int courseId) {
        // Only the course id is sent. The position is not sent; on success it is handed back to
        // delOneSuccess together with the course id.
        CourseIdRequest body = new CourseIdRequest(courseId);
        RetrofitManager.getInstance().getMsgApiService()
                .deleteOneStudyRecord(body)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure toasts the error message instead of showing a retry
                        // view, and the view is not told of any deletion.
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        // Only code 200 counts as deleted. Otherwise the server message is shown
                        // and the row stays.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            getV().delOneSuccess(position, courseId);
                            ToastUtil.showToast("删除成功！");
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 清空学习记录
     *
     * @param token
     * @param collectId
     */
    public void clearStudyRecordData(String token, int collectId) {
        DelCollectData body = new DelCollectData(collectId);
        RetrofitManager.getInstance().getMsgApiService()
                .clearStudyRecord()
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        // As with a single delete, only code 200 counts as cleared.
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            getV().clearSuccess();
                            // Unlike the single delete, both messages here go through the view's
                            // toast instead of ToastUtil.
                            getV().toast("删除成功");
                        } else {
                            getV().toast(data.getMessage());
                        }
                    }
                });
    }
}
