/*
 * Shows exercise tasks for one classify id in a pull-to-refresh list and opens a tapped task's
 * exercise page in WebDetailActivity. The id comes in through create, is read in onCreate and
 * reaches the presenter through newP. onLazyInitView builds the adapter and hands adapter, list,
 * status layout, refresh layout and presenter to LoadMoreHelper, then loads the first page;
 * pull-to-refresh also goes through loadMoreHelper.loadData(true). A presenter flag marks that the
 * user left for an exercise, and onResume clears it and refreshes so task states are reloaded on
 * return.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.adapter.CourseTaskListAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.CourseTaskModel;
import com.cyvanix.wx.present.CourseJobListPresent;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 任课作业基础列表fragment
 */

public class JobTabFragment extends BaseFragment<CourseJobListPresent> {


    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;


    /**
     * Passed to both the adapter and LoadMoreHelper, so they work on one list instance and the
     * click handler reads from it by position.
     */
    ArrayList<CourseTaskModel> dataList = new ArrayList<>();
    private CourseTaskListAdapter listAdapter;

    private LoadMoreHelper<CourseTaskModel, ListDataResponse<CourseTaskModel>> loadMoreHelper;

    /**
     * newP builds the presenter from this value, so the presenter gets the intended id only when
     * created after onCreate has read it.
     */
    private int classifyId;


    public static JobTabFragment create(int classifyId) {
        JobTabFragment fragment = new JobTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is null for a fragment made without create, so this line expects create
        // to be used.
        classifyId = bundle.getInt("classifyId");
    }

    @Override
    public int getLayoutId() {
        // The layout comes from com.cyvanix.wx.R, while the @BindView ids come from the imported
        // com.cyvanix.cupleduwx.R. The ids must exist in the layout under both.
        return com.cyvanix.wx.R.layout.frag_item_no_empty_layout;
    }


    @Override
    public void getNetData() {
        // loadMoreHelper is only created in onLazyInitView, so this must not run before that.
        loadMoreHelper.loadData(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more is switched off on the layout; only pull-to-refresh is wired, and it reloads
        // from the start.
        refreshProjectItem.setEnableLoadMore(false);
        refreshProjectItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData();
            }
        });

    }


    /**
     * 初始化
     * 加载更多
     */
    private void initLoadHelper() {
        // Takes listAdapter and rvProjectItem, so it must run after the adapter is built and set
        // in onLazyInitView.
        loadMoreHelper = LoadMoreHelper.createGeneral2(getActivity(),
                listAdapter,
                dataList,
                ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, getActivity()),
                refreshProjectItem,
                getP());
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(linearLayoutManager);
        listAdapter = new CourseTaskListAdapter(com.cyvanix.wx.R.layout.item_job_list, dataList);
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转去作业网页
                CourseTaskModel task = dataList.get(position);

                Router.newIntent(context).to(WebDetailActivity.class)
                        .putString("artical_title", task.getPracticeName())
                        .putBoolean("hidetoolBar", true)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", URLConfig.getExerciseUrl(UserInfoManager.getInstance().getUid(), task.getPracticeId()))
                        .launch();
                // Set after the launch so that onResume, on return from the exercise page, knows
                // to reload.
                getP().setSkipToExercise(true);
            }
        });
        initLoadHelper();
        getNetData();

    }

    @Override
    public CourseJobListPresent newP() {
        return new CourseJobListPresent(classifyId);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getP().isSkipToExercise()) {
            getP().setSkipToExercise(false);
            //表示 跳转去作业了 并且 在作业完成之后返回了客户端 刷新列表状态
            if (refreshProjectItem != null) {
                // Starts the refresh with no delay; the null check covers an onResume that runs
                // before the views are bound.
                refreshProjectItem.autoRefresh(0);
            }

        }
    }
}
