/*
 * Shows the latest-course list page by page. getNetData asks the presenter for page index, and the
 * result arrives in setLatestCourseData, which appends it and updates the empty view and the
 * load-more footer. Reaching the list end advances index, while flashView starts again from page
 * 1.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseLatestAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.CourseLatestData;
import com.cyvanix.wx.present.CourseLatestPresent;
import com.cyvanix.wx.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseLatestFragment extends BaseFragment<CourseLatestPresent> {

    @BindView(R.id.rv_max_hot)
    RecyclerView rvMaxHotItem;

    private int type = 0;
    int index = 1;
    CourseLatestAdapter messageAdapter = null;
    List<CourseLatestData> dataList_latest = new ArrayList<>();

    public static CourseLatestFragment create() {
        CourseLatestFragment fragment = new CourseLatestFragment();
        return fragment;
    }

    @Override
    public void getNetData() {
        // Passes the current page index and 3 to the presenter.
        getP().getLatestCourseMsgList(index,3);
    }

    /**
     * 从第一页重新获取消息-》展示消息
     */
    public void flashView() {
        // The list is cleared and redrawn before the refetch, so page 1 replaces the old items
        // instead of following them.
        index = 1;

        dataList_latest.clear();
        if (messageAdapter != null)
            messageAdapter.notifyDataSetChanged();

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaxHotItem.setLayoutManager(layoutManager);
        messageAdapter = new CourseLatestAdapter(R.layout.item_latest, dataList_latest, context);
        messageAdapter.setEnableLoadMore(true);
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number rises before the request, so the first load-more asks for page
                // 2.
                index++;
                getNetData();
            }
        }, rvMaxHotItem);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvMaxHotItem.setAdapter(messageAdapter);

        getNetData();
    }

    @Override
    public CourseLatestPresent newP() {
        return new CourseLatestPresent();

    }

    /**
     * Appends the page instead of replacing the list. The empty view depends on the whole list,
     * while the footer depends on this page alone. A first page of 3 items hides the empty view
     * and completes loading. A later empty page keeps those 3 items shown and ends load-more.
     */
    public void setLatestCourseData(List<CourseLatestData> list) {

        dataList_latest.addAll(list);
        if (!ListUtils.isHaveData(dataList_latest)) {
            showNothing();
        } else {
            hideNothing();
        }

        if (!ListUtils.isHaveData(list)) {
            messageAdapter.loadMoreEnd();
        } else {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                messageAdapter.loadMoreComplete();
            }
        }
    }
}
