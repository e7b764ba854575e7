/*
 * Loads paged training task lists and exam details for the examination table fragment.
 * getTrainData marks a LoadStatus as started and requests one page of 15 tasks for the given
 * state. It sets the status back to idle on every outcome, and isLoading() reports that status.
 * getIntoExamData turns the string paper and task ids into numbers and fetches the exam data. It
 * then passes the data and the original id strings to parsingExamData.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.loadhelper.LoadStatus;
import com.cyvanix.wx.model.IntoExamBody;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TrainBody;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.ui.fragment.ExaminationTableFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.FlowableTransformer;

import java.util.List;

public class ExaminationTablePresent extends BasePresent<ExaminationTableFragment> {
    public static final int pageSize = 15;
    /**
     * Created once per presenter and shared by getTrainData and isLoading(), so one status tracks
     * every train list request.
     */
    private LoadStatus loadStatus = new LoadStatus();

    /**
     * index is the page number sent in the request body, and on failure it also decides the second
     * argument of setRetryView.
     */
    public void getTrainData(String token, int state, int index
            , FlowableTransformer<MsgBaseModel<List<TrainTableData>>,
            MsgBaseModel<List<TrainTableData>>> transformer

    ) {
        // Must run before the request so isLoading() returns true for the whole round trip; each
        // callback path below calls onIDE() to end it.
        loadStatus.onStart();
        // Every request body carries 2 as its first value and null for two fields; only state,
        // index and pageSize vary per call.
        final TrainBody trainBody = new TrainBody(2, state, null, null, index, pageSize);
        RetrofitManager.getInstance().getMsgApiService()
                .getTaskList(token,trainBody)
                .compose(XApi.<MsgBaseModel<List<TrainTableData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TrainTableData>>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {

                    @Override
                    protected void onFail(NetError error) {

                        invoke(new CallBack<ExaminationTableFragment>() {
                            @Override
                            public void call(ExaminationTableFragment view) {
                                // Second argument is true only past the first page: index 1 gives
                                // false, index 3 gives true.
                                getV().setRetryView(error, index > 1);
                                getV().toast(error.getMessage());
                                // Reset after the view updates, so isLoading() turns false after a
                                // failure too.
                                loadStatus.onIDE();
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel<List<TrainTableData>> projectListDataBaseModel
                    ) {
                        invoke(new CallBack<ExaminationTableFragment>() {
                            @Override
                            public void call(ExaminationTableFragment view) {
                                // Runs before the result code check, so loading is hidden for both
                                // a 200 and a rejected reply.
                                getV().hideLoading();
                                if (projectListDataBaseModel.getResultCode() == 200) {
                                    List<TrainTableData> data = projectListDataBaseModel.getData();
                                    getV().setTrainListData(data);
                                    // On 200 the list is set and the empty view hidden; the status
                                    // goes idle in both branches.
                                    getV().hideNothing();
                                    loadStatus.onIDE();

                                } else {
                                    ToastUtil.showToast(projectListDataBaseModel.getMessage());
                                    loadStatus.onIDE();
                                }

                            }
                        });
                    }
                });
    }

    /**
     * True from onStart() until onIDE() runs after a failure or any server result.
     */
    public boolean isLoading() {
        return !loadStatus.isIDE();
    }

    public void getIntoExamData(String token, final String paperId, final String taskId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric paperId or
        // taskId, before any request is made.
        final IntoExamBody examBody = new IntoExamBody(Integer.valueOf(paperId), Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getExamInfo(token,examBody)
                .compose(XApi.<MsgBaseModel<IntoExamData>>getScheduler())
                .compose(XApi.<MsgBaseModel<IntoExamData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This path neither toasts the error nor touches loadStatus, so exam
                        // loading never changes isLoading().
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> projectListDataBaseModel) {
                        getV().hideLoading();
                        if (projectListDataBaseModel.getResultCode() == 200) {
                            IntoExamData data = projectListDataBaseModel.getData();
                            // Passes the id strings exactly as the caller supplied them, alongside
                            // the parsed data.
                            getV().parsingExamData(data, paperId, taskId);
                        } else {
                            ToastUtil.showToast(projectListDataBaseModel.getMessage());
                        }
                    }
                });
    }
}
