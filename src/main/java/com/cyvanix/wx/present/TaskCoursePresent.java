/*
 * Requests the course categories of one task and passes the category list to the task course
 * fragment. The token is sent alongside a body built from the task id. Loading is hidden in both
 * callbacks. A transport failure shows the retry view, and a non-200 result code shows the server
 * message as a toast instead of data.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TaskCourseV2Data;
import com.cyvanix.wx.model.TaskInfoBody;
import com.cyvanix.wx.ui.fragment.TaskCourseFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class TaskCoursePresent extends BasePresent<TaskCourseFragment> {

    /**
     * 按照分类请求数据
     * @param token
     * @param taskId
     */
    public void getTaskCourseCategory(String token, int taskId) {
        // The body is built from the task id alone, and the token goes to the service call as a
        // separate argument.
        TaskInfoBody body = new TaskInfoBody(taskId);
        RetrofitManager.getInstance().getMsgApiService()
                .getTaskCourseCategory(token,body)
                .compose(XApi.<MsgBaseModel<List<TaskCourseV2Data>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TaskCourseV2Data>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<TaskCourseV2Data>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TaskCourseV2Data>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TaskCourseV2Data>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<TaskCourseV2Data> courseV2Data = data.getData();
                            // getData() is passed on without a null or empty check, so the
                            // fragment receives whatever list the server sent.
                            getV().setTaskCourseData(courseV2Data);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
