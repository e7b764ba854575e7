/*
 * Lists one category's projects with paging. getNetData() resets to page 1, and load-more moves on
 * to the next page. The presenter hands each page back to setListData(), which uses the current
 * page number to choose between replacing and appending. Tapping a row opens its link in
 * WebDetailActivity.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.adapter.ProjectListAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.FeedArticleData;
import com.cyvanix.wx.present.ProjectItemPresent;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects of one category (argument "classifyId"), paged from 1; a row opens its link.
 */
public class ProjectItemFragment extends BaseFragment<ProjectItemPresent> {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;

    private ProjectListAdapter adapter;
    private int classifyId;
    /**
     * The page last requested, starting at 1. setListData() reads it to decide between replacing
     * and appending.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_item;
    }

    @Override
    public ProjectItemPresent newP() {
        return new ProjectItemPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; a missing "classifyId" key reads
        // as 0.
        classifyId = getArguments().getInt("classifyId");
        adapter = new ProjectListAdapter(R.layout.item_project_list, new ArrayList<>());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            FeedArticleData item = adapter.getItem(position);
            Router.newIntent(context).to(WebDetailActivity.class)
                    .putString("artical_url", item.getLink())
                    .putString("artical_title", item.getTitle())
                    .launch();
        });
        rvProjectItem.setLayoutManager(new LinearLayoutManager(context));
        rvProjectItem.setAdapter(adapter);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so when the answer arrives
                // setListData() sees a page above 1 and appends. For example, a second load-more
                // asks for page 3 and adds its rows after page 2.
                page++;
                getP().getProjectData(page, classifyId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData();
            }
        });
        getNetData();
    }

    @Override
    public void getNetData() {
        // Refresh and the first load both go back to page 1, so their result replaces the list.
        page = 1;
        getP().getProjectData(page, classifyId);
    }

    public void setListData(List<FeedArticleData> data) {
        // Both indicators are stopped on every result, because the same callback serves refresh
        // and load-more.
        refreshProjectItem.finishRefresh();
        refreshProjectItem.finishLoadMore();
        if (page == 1) {
            adapter.setNewData(data);
        } else if (data != null) {
            adapter.addData(data);
        }
    }
}
