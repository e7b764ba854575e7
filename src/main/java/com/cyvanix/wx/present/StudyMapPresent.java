/*
 * Fetches the course list for one study-map position, given career, level and stage ids, and hands
 * it to the study map screen. Both the failure and success paths hide the loading indicator first.
 * A failure then shows the retry view. A success shows the list only for result code 200 and
 * otherwise toasts the server's message.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.StudyMapBody;
import com.cyvanix.wx.ui.activity.StudyMapActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class StudyMapPresent extends BasePresent<StudyMapActivity> {

    /**
     * 我的学习地图网络探测流程和获取集合的数据
     *
     * @param careerId
     * @param levelId
     * @param stageId
     */
    public void getStudyMapData(Number careerId, Number levelId, Integer stageId) {
        // The three ids go into the request body as given, and this method does not check them for
        // null.
        StudyMapBody body = new StudyMapBody(careerId, levelId, stageId);
        RetrofitManager.getInstance().getMsgApiService()
                .getStudyMapCourse(body)
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableListData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableListData>> data) {
                        getV().hideLoading();
                        // A non-200 code is a reply the server made, not a transport failure, so
                        // it is shown as a toast instead of through the retry view.
                        if (data.getResultCode() == 200) {
                            List<CourseTableListData> tableData = data.getData();
                            getV().setData(tableData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
