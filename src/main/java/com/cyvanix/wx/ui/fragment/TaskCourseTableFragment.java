/*
 * Lists the courses of one category within a task as a paged list with load-more, and opens a
 * course's detail screen when an item is tapped. initData reads categoryId and taskId from the
 * fragment arguments, builds the list and requests page 1. Results arrive through SetTaskCourse,
 * which replaces the list on page 1 and appends on later pages. setRetryView steps the page
 * counter back after a failed load-more. The counter index is shared by both refresh listeners and
 * SetTaskCourse, which reads it to tell a first page from an appended one.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.TaskCourseTableItemAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.TaskCourseData;
import com.cyvanix.wx.present.TaskCourseTablePresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskCourseTableFragment extends BaseFragment<TaskCourseTablePresent> {
    @BindView(R.id.rv_course_table)
    RecyclerView rvExamItem;
    @BindView(R.id.refresh_score_table)
    SmartRefreshLayout refreshLayout;
    private int categoryId;
    private TaskCourseTableItemAdapter messageAdapter;
    private int taskId;

    @Override
    public void getNetData() {
        String loginCode = Sp.getInstance(context).getString("login_token", null);
        getP().GetTaskExam(loginCode, index, taskId, categoryId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ints are read from the arguments. A missing key reads as 0, and a null arguments
        // bundle throws.
        categoryId = getArguments().getInt("categoryId");
        taskId = getArguments().getInt("taskId");
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        // Pull-to-refresh is off, so pages change only through load-more. onRefresh would still
        // reset to page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                String loginCode = Sp.getInstance(context).getString("login_token", null);
                getP().GetTaskExam(loginCode, index, taskId, categoryId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves up before the request, so SetTaskCourse treats the result as a
                // later page and appends it. For example, index 1 becomes 2 and the new items
                // follow the first page.
                index++;
                String loginCode = Sp.getInstance(context).getString("login_token", null);
                getP().GetTaskExam(loginCode, index, taskId, categoryId);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamItem.setLayoutManager(manager);
        rvExamItem.setLayoutManager(manager);
        // The adapter is given dataList, which SetTaskCourse later changes in place before
        // notifying the adapter.
        messageAdapter = new TaskCourseTableItemAdapter(R.layout.item_task_course, dataList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击跳转
                String courseId = String.valueOf(dataList.get(position).getId());
                // The tapped item's id is turned into text and parsed back into an int for "cid".
                // The image extra is passed as null.
                Router.newIntent(context).to(CourseDetailActivity.class)
                        .putInt("cid", Integer.valueOf(courseId))
                        .putString("courseImg",null).launch();
            }
        });
        rvExamItem.setAdapter(messageAdapter);
        getNetData();
    }

    @Override
    public TaskCourseTablePresent newP() {
        return new TaskCourseTablePresent();
    }

    /**
     * Page number of the latest request, starting at 1.
     */
    int index = 1;
    private ArrayList<TaskCourseData> dataList = new ArrayList<>();

    /**
     * A null resultList would throw at addAll.
     */
    public void SetTaskCourse(List<TaskCourseData> resultList) {
        if (index == 1) {
            // On page 1 the list is replaced and the refresh indicator closes after 1000 ms. Later
            // pages are appended and load-more closes after 500 ms.
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(resultList);
        // The empty state is judged on the whole list, so an empty later page keeps earlier items
        // on screen.
        if (!ListUtils.isHaveData(dataList)) {
            showNothing();
        } else {
            hideNothing();
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_course_table;
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // After a failed load-more the counter steps back, for example from 3 to 2, so the next
        // load-more asks for page 3 again, and the indicator closes as failed. A failed first page
        // leaves index at 1.
        if (index > 1) {
            index--;
            refreshLayout.finishLoadMore(false);
        }
    }
}
