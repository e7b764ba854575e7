/*
 * Lists a task's exams page by page and handles a tap according to the exam's status. Status 1
 * shows a toast, status 2 opens the exam screen, and status 3 starts a score lookup. setId stores
 * the task and fetches the current page, and setEaxmData receives each page. Load-more raises the
 * shared index counter before requesting the next page. Before an exam can be started,
 * TrainInfoActivity's static course counters are checked. A score lookup goes to the presenter
 * through toGetExamInfo. Given exam details, parsingExamData opens the results web page only once
 * the exam's end time has passed.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.TaskExamItemAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.chat.DateUtil;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.TaskExamData;
import com.cyvanix.wx.present.TaskExamPresent;
import com.cyvanix.wx.ui.activity.IntoExamActivity;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskExamFragment extends BaseFragment<TaskExamPresent> {
    @BindView(R.id.rv_exam_table)
    RecyclerView rvExamItem;
    @BindView(R.id.refresh_score_table)
    SmartRefreshLayout refreshLayout;
    private TaskExamItemAdapter messageAdapter;
    private int taskId;

    public static TaskExamFragment create() {
        return new TaskExamFragment();
    }

    public void setId(int taskId) {
        // taskId is stored first because getNetData sends it. setId leaves index unchanged, so the
        // request uses whatever page index holds.
        this.taskId = taskId;
        getNetData();
    }

    @Override
    public void getNetData() {
        String loginCode = Sp.getInstance(context).getString("login_token", null);
        // Sends the current page and task. If no token is saved, null is sent.
        getP().GetTaskExam(loginCode, index, taskId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        // Refresh is disabled, so paging only moves forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                String loginCode = Sp.getInstance(context).getString("login_token", null);
                getP().GetTaskExam(loginCode, index, taskId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves up before the request, so setEaxmData appends the result.
                index++;
                String loginCode = Sp.getInstance(context).getString("login_token", null);
                getP().GetTaskExam(loginCode, index, taskId);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamItem.setLayoutManager(manager);
        // The adapter is given dataList, which setEaxmData changes in place before notifying the
        // adapter.
        messageAdapter = new TaskExamItemAdapter(R.layout.item_task_exam, dataList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击跳转
                if (dataList.get(position).getExamStatus() == 1) { // 未开始
                    // Status 1 only shows a toast. A status outside 1 to 3 makes the tap do
                    // nothing.
                    ToastUtil.showToast("\u8003\u8bd5\u672a\u5f00\u59cb");
                } else if (dataList.get(position).getExamStatus() == 3) { // 能查分的， 是已结束的
                    // The exam id and taskId are sent as strings to ask the presenter for exam
                    // details.
                    toGetExamInfo(dataList.get(position).getExamId().toString(), "" + taskId);
                } else if (dataList.get(position).getExamStatus() == 2) {
                    // A negative counter is treated as unusable course data, and only an error
                    // toast is shown.
                    if(TrainInfoActivity.COURSE_FINISH >= 0 && TrainInfoActivity.COURSE_TOTAL >= 0) {
                        // For example, 4 of 5 courses finished blocks the exam with a toast, while
                        // 5 of 5 opens IntoExamActivity.
                        if(TrainInfoActivity.COURSE_FINISH < TrainInfoActivity.COURSE_TOTAL) {
                            ToastUtil.showToast("\u8bf7\u5b66\u4e60\u5b8c\u6240\u6709\u8bfe\u7a0b\u518d\u6765\u53c2\u52a0\u8003\u8bd5\uff01");
                            return;
                        }
                        Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                        // Both ids go to the exam screen as string extras.
                        intent.putExtra("examId", dataList.get(position).getExamId().toString());
                        intent.putExtra("taskId", "" + taskId);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("\u8bfe\u7a0b\u6570\u636e\u9519\u8bef\uff01");
                    }
                }
            }
        });
        rvExamItem.setAdapter(messageAdapter);
    }

    private void toGetExamInfo(String examId, String taskId) {
        // The login token is read at tap time and passed with both ids to the presenter.
        String verifyC = Sp.getInstance(context).getString("login_token", null);
        getP().getIntoExamData(verifyC, examId, taskId);
    }

    /**
     * examTime is read as "start ~ end", and the second "~" field, trimmed, is the end time. Empty
     * text or text without "~" does nothing. Any exception shows a message, so a bad time is
     * reported to the user.
     */
    public void parsingExamData(IntoExamData data, String examId, String taskId) {
        try {
            String eTime = data.getExamTime();
            if (!TextUtils.isEmpty(eTime) && eTime.contains("~")) {
                String[] times = eTime.split("~");
                // A "start ~ end" text splits into two parts. Text ending in "~" splits into one
                // part, so times[1] throws and the catch shows the error toast.
                String endTime = times[1].trim();
                // The end text becomes a millisecond value that is compared with
                // System.currentTimeMillis.
                long longTime = DateUtil.strToDateLong2(endTime);
                // At or after the end time the results page opens, and before it a toast is shown.
                // For example, an end time one minute ahead blocks the page, and one a minute ago
                // opens it.
                if (System.currentTimeMillis() >= longTime) {
                    // The results URL carries the current user's uid and this examId. It opens
                    // with the toolbar hidden and an empty title.
                    Router.newIntent(context).to(WebDetailActivity.class)
                            .putString("artical_title", "")
                            .putBoolean("hidetoolBar",true)
                            .putString("artical_url", URLConfig.getExamsUrlBase() +
                                    "results?uid=" +
                                    UserInfoManager.getInstance().getUid() +
                                    "&eid=" + examId)
                            .launch();
                } else {
                    ToastUtil.showToast("\u8003\u8bd5\u65e5\u671f\u7ed3\u675f\u540e\u624d\u53ef\u770b\u5206\u6570\u53ca\u89e3\u6790");
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast("\u8003\u8bd5\u65f6\u95f4\u6570\u636e\u9519\u8bef\uff01");
        }

    }

    @Override
    public TaskExamPresent newP() {
        return new TaskExamPresent();
    }

    private List<TaskExamData> dataList = new ArrayList<>();
    /**
     * Page counter shared by setId, the load-more listener and setEaxmData. It starts at 1.
     */
    int index = 1;

    public void setEaxmData(List<TaskExamData> result) {
        // Page 1 replaces the list and closes the refresh indicator after 1000 ms. Later pages are
        // appended and load-more closes after 500 ms.
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(result);
        // The empty state is judged on the combined list, so an empty later page keeps earlier
        // exams on screen.
        if (!ListUtils.isHaveData(dataList)) {
            showNothing();
        } else {
            hideNothing();
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_exam;
    }
}
