/*
 * Shows one category's courses as a paged two-column grid, reached through start() with a title
 * and the category id in the "request" extra. initData checks that id, wires the adapter and
 * pull-to-refresh, and loads page 1. Each request goes through getNetData with the shared index
 * field, ten items per page. Results come back through setData, which replaces or extends dataList
 * depending on index. setRetryView undoes a failed page step.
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
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseTableAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.chat.StringUtil;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.present.StudyMapPresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StudyMapActivity extends BaseActivity<StudyMapPresent> {
    @BindView(R.id.rv_search_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_search_item)
    SmartRefreshLayout refreshProjectItem;
    /**
     * One-based page number read by getNetData and setData; pull-to-refresh resets it to 1 and
     * load-more advances it.
     */
    private int index = 1;
    private CourseTableAdapter listAdapter;
    /**
     * Backing list shared with listAdapter, so it is changed in place and never reassigned.
     */
    ArrayList<CourseTableListData> dataList = new ArrayList<>();
    /**
     * Category id from the launching intent, sent with every page request.
     */
    private int request;

    @Override
    public void getNetData() {
        getP().getStudyMapData(index, 10, request);
    }

    private void jumpMethod(int cid, String imgUrl) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", cid)
                .putString(("courseImg"), imgUrl)
                .launch();
    }

    /**
     * Puts the title and id into the extras that initData reads back.
     */
    public static void start(Activity activity, int request, String title) {
        Intent intent = new Intent(activity, StudyMapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", request);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        // -1111 is the default when the extra is absent, so it marks a launch without an id.
        request = getIntent().getIntExtra("request", -1111);
        StringUtil.isEmpty(title);
        // Without an id no request can be built, so the screen closes before any view is wired or
        // data is fetched.
        if(request == -1111) {
            ToastUtil.showToast("二级分类ID数据错误");
            finish();
            return;
        }
        topBar.setTitle(title);

        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);
        // Keeps the header visible even when the list is empty and the adapter's empty view is
        // shown.
        listAdapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(listAdapter);
        // Adds a 6dp spacer header, converted to pixels for this display, above the grid.
        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(this, 6.0F), this));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped course's id and image to the detail screen.
                String cid = String.valueOf(dataList.get(position).getId());
                String imgUrl = dataList.get(position).getImage();
                jumpMethod(Integer.valueOf(cid), imgUrl);
            }
        });

        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page; setRetryView moves back if that request fails.
                index++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getNetData();
            }
        });
        // Initial load of page 1.
        getNetData();
    }

    @Override
    public StudyMapPresent newP() {
        return new StudyMapPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_map;
    }

    /**
     * Page 1 clears old items so a refresh replaces the list, and any later page is appended. For
     * example, with index 3 and 10 new items, a list of 20 becomes 30. The empty view is toggled
     * on the combined list, not on the new page alone. The number passed to each finish call is a
     * delay in milliseconds.
     */
    public void setData(List<CourseTableListData> data) {
        if (index == 1) {
            refreshProjectItem.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshProjectItem.finishLoadMore(500);
        }
        dataList.addAll(data);
        if (!ListUtils.isHaveData(dataList)) {
            showNothing();
        } else hideNothing();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // A failed page 3 sets index back to 2, so the next load-more asks for page 3 again. Page
        // 1 is left as it is.
        if (index > 1) {
            index--;
            refreshProjectItem.finishLoadMore(false);
        }
    }
}
