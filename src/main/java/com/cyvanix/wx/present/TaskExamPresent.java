/*
 * Loads a task's exam list page by page and, before an exam opens, fetches that exam's details.
 * The list goes to setEaxmData. The details go to parsingExamData together with the exam and task
 * ids the caller passed in. Both calls deliver data only on result code 200 and otherwise toast
 * the server message. Transport failures show the retry view.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.IntoExamBody;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TaskExamData;
import com.cyvanix.wx.model.TrainRankBody;
import com.cyvanix.wx.ui.fragment.TaskExamFragment;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

//用来处理异步请求
public class TaskExamPresent extends BasePresent<TaskExamFragment> {

    /**
     * 获取任务的考试数据
     * @param token
     * @param pagenum
     * @param taskId
     */
   public void GetTaskExam(String token, int pagenum, int taskId) {
       // The page size is fixed at 15, as in the course table, so the caller varies only the page
       // number.
       TrainRankBody body = new TrainRankBody(pagenum,15,taskId);//参数是分页的页码，每页条数，任务id
       RetrofitManager.getInstance().getMsgApiService()
               .getTaskExam(token,body)
               .compose(XApi.<MsgBaseModel<List<TaskExamData>>>getScheduler())
               .compose(XApi.<MsgBaseModel<List<TaskExamData>>>getApiTransformer())
               .compose(getV().<MsgBaseModel<List<TaskExamData>>>bindToLifecycle())
               .subscribe(new ApiSubscriber<MsgBaseModel<List<TaskExamData>>>() {
                   @Override
                   protected void onFail(NetError error) {
                       getV().hideLoading();
                       getV().setRetryView(error);
                   }
                   @Override
                   protected void onSuccess(MsgBaseModel<List<TaskExamData>> data) {
                       getV().hideLoading();
                       if (data.getResultCode() == 200) {
                           List<TaskExamData> listData = data.getData();
                           getV().setEaxmData(listData);
                       } else {
                       ToastUtil.showToast(data.getMessage());
                       }
                   }
               });
   }

    /**
     * 进入考试界面前，网络请求获取考试信息
     * @param token
     * @param examId
     * @param taskId
     */

    public void getIntoExamData(String token, String examId,String taskId) {
        // Both ids arrive as strings and are parsed with Integer.valueOf before any request is
        // made. A null or non-numeric string throws NumberFormatException on the calling thread,
        // and nothing is sent.
        IntoExamBody body = new IntoExamBody(Integer.valueOf(examId),Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getExamInfo(token,body)
                .compose(XApi.<MsgBaseModel<IntoExamData>>getScheduler())
                .compose(XApi.<MsgBaseModel<IntoExamData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<IntoExamData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            IntoExamData examData = data.getData();
                            //考试前解析数据
                            getV().parsingExamData(examData,examId,taskId);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
