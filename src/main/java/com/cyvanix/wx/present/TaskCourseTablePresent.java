/*
 * Fetches one page of the courses in a task category and passes them to the task course table
 * fragment through SetTaskCourse. GetTaskExam here calls the task course endpoint, not an exam
 * one. Loading is hidden in both callbacks. A transport failure shows the retry view, data is
 * shown only on code 200, and otherwise the server message is toasted.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TaskCourseBody;
import com.cyvanix.wx.model.TaskCourseData;
import com.cyvanix.wx.ui.fragment.TaskCourseTableFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class TaskCourseTablePresent extends BasePresent<TaskCourseTableFragment> {


    /**
     * 获得本次任务的课程数据集合
     * @param token
     * @param pageNum
     * @param categoryId
     * @param taskId
     */
    public void GetTaskExam(String token, int pageNum,int categoryId,int taskId) {
        // The arguments are page number, page size, category id and task id. For example,
        // GetTaskExam(token, 2, 7, 9) asks for the second page of 15 courses in category 7 of task
        // 9.
        TaskCourseBody body = new TaskCourseBody(pageNum,15,categoryId,taskId);//分页的规格是15
        RetrofitManager.getInstance().getMsgApiService()
                .getTaskCourse(token,body)
                .compose(XApi.<MsgBaseModel<List<TaskCourseData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TaskCourseData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<TaskCourseData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TaskCourseData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TaskCourseData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<TaskCourseData> courseDataList = data.getData();
                            getV().SetTaskCourse(courseDataList);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
