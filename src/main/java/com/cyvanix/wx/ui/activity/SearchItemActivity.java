/*
 * Shows course search results for the CourseTableMsgBody passed in by start, in a two-column grid.
 * A LoadMoreHelper works with the adapter, the shared dataList, a status layout and the refresh
 * layout, and uses the presenter as its data source. Pull-to-refresh reloads from the first page
 * and load-more appends. The first load starts from autoRefresh at the end of initData. Tapping a
 * course opens CourseDetailActivity with its id and image.
 */
package com.cyvanix.wx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseTableAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.chat.StringUtil;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.present.SearchItemPresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpaceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SearchItemActivity extends BaseActivity<SearchItemPresent> {

    private CourseTableAdapter listAdapter;
    /**
     * Owns paging state. loadData(true) reloads from scratch and loadData(false) fetches the next
     * page into dataList.
     */
    private LoadMoreHelper<CourseTableListData, ListDataResponse<CourseTableListData>> loadMoreHelper;
    @BindView(R.id.rv_search_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_search_item)
    SmartRefreshLayout refreshProjectItem;
    private CourseTableMsgBody request;
    /**
     * The same list is given to both the adapter and loadMoreHelper, so the helper's changes show
     * up in the grid.
     */
    ArrayList<CourseTableListData> dataList = new ArrayList<>();


    @Override
    public void getNetData() {
        loadMoreHelper.loadData(true);
    }

    @Override
    public SearchItemPresent newP() {
        return new SearchItemPresent();
    }

    private void jumpMethod(int id, String image) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", id)
                .putString("courseImg", image)
                .launch();
    }

    /**
     * The request is read back with getSerializableExtra in initData, so it travels as a
     * Serializable extra. The title becomes the top bar text.
     */
    public static void start(Activity context, CourseTableMsgBody request, String title) {
        Intent intent = new Intent(context, SearchItemActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", request);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String projectName = getIntent().getStringExtra("title");
        request = (CourseTableMsgBody) getIntent().getSerializableExtra("request");
        // A missing or empty title falls back to the default "搜索".
        if (StringUtil.isEmpty(projectName)) {
            projectName = "搜索";
        }
        topBar.setTitle(projectName);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);
        // Keeps the header spacer visible when the empty view is shown.
        listAdapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(listAdapter);
        // A 6dp spacer header above the first row of the grid.
        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(this, 6), this));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course id is passed on as an int together with the image for the detail
                // screen.
                String id = String.valueOf(dataList.get(position).getId());
                String image = dataList.get(position).getImage();
                jumpMethod(Integer.valueOf(id), image);
            }
        });
        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHelper.loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMoreHelper.loadData(true);
            }
        });
        // The presenter needs the request before any load. initLoadHelper must run before
        // autoRefresh, because autoRefresh fires onRefresh, which calls
        // loadMoreHelper.loadData(true).
        getP().setRequest(request);
        initLoadHelper();
        refreshProjectItem.autoRefresh();
    }

    private void initLoadHelper() {
        // The presenter is cast to ILoadDataAction, so SearchItemPresent has to implement it or
        // this cast throws ClassCastException.
        loadMoreHelper = LoadMoreHelper
                .createGeneral2(this,
                        listAdapter, dataList, ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, this),
                        refreshProjectItem, (ILoadDataAction) getP());
    }
}
