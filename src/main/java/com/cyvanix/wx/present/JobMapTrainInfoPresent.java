/*
 * Fetches the details of one job-map task for JobmapTrainInfoActivity. The task ID string is
 * turned into an integer body, sent through the message API service, and the JobMapTaskInfoData is
 * passed to setTaskData on resultCode 200. Failures show the retry view, and other result codes
 * toast the server's message.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.JobMapTaskInfoData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TaskInfoBody;
import com.cyvanix.wx.ui.activity.JobmapTrainInfoActivity;
import com.cyvanix.wx.utils.ToastUtil;

public class JobMapTrainInfoPresent extends BasePresent<JobmapTrainInfoActivity> {
    public void getTaskInfo(String taskId){
        // Integer.valueOf throws NumberFormatException for a null or non-numeric taskId before the
        // request starts. For example, "7" becomes 7.
        TaskInfoBody taskInfoBody = new TaskInfoBody(Integer.valueOf(taskId));
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getJobMapTaskInfo(taskInfoBody)
                .compose(XApi.<MsgBaseModel<JobMapTaskInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<JobMapTaskInfoData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<JobMapTaskInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This is the only failure path; it shows the retry view and leaves
                        // loading as it is.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<JobMapTaskInfoData> model) {
                        // Loading is hidden on every success, including non-200 results that end
                        // in a toast.
                        getV().hideLoading();
                        if(model.getResultCode()== 200){
                            JobMapTaskInfoData data = model.getData();
                            getV().setTaskData(data);
                        }else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });
    }

}
