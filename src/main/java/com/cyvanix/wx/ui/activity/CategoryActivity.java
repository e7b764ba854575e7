/*
 * Shows a two-column grid of the courses in one category, loaded in pages of 10 through
 * CategoryPresent. start() puts the title and category id into the Intent. initData reads them
 * back, closes the screen if the id is missing, sets up the grid, adapter and pull listeners, then
 * requests page 1. Results come back through setData. The index field is shared by the refresh
 * listener and setData: setData reads it to decide whether a page replaces the list or is appended
 * to it. Tapping a course opens CourseDetailActivity with that course's id and cover image.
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
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.present.CategoryPresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<CategoryPresent> {

    @BindView(R.id.rv_search_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_search_item)
    SmartRefreshLayout refreshProjectItem;
    /**
     * Backing list handed to the adapter. setData changes it in place and then notifies the
     * adapter, and item clicks read from it by position.
     */
    ArrayList<CourseTableListData> dataList=new ArrayList<>();
    private CourseTableAdapter listAdapter;
    /**
     * Current page number, starting at 1. Refresh resets it to 1 and load-more increments it. When
     * results arrive, setData reads it to choose between replacing and appending.
     */
    private int index = 1;

    /**
     * Category id taken from the Intent and sent with every page request.
     */
    private int request;


    @Override
    public void getNetData() {
        // Requests page `index` with a page size of 10 for the current category.
        getP().getStudyMapData(index,10,request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_map;
    }

    /**
     * 跳转
     */
    private void jumpMethod(int courseId,String coverimgurl) {
        // Opens the course detail screen with the extras "cid" and "courseImg".
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", courseId)
                .putString("courseImg",coverimgurl)
                .launch();
    }

    /**
     * Callers must pass a real request id: initData treats the default -1111 as missing and closes
     * the screen.
     */
    public static void start(Activity activity,int request,String title){
            Intent intent=new Intent(activity,CategoryActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("request",request);
            activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        String labelName = getIntent().getStringExtra("title");
        // -1111 is the fallback when the extra is absent, so a caller that passes -1111 itself is
        // rejected the same way.
        request = getIntent().getIntExtra("request",-1111);
        StringUtil.isEmpty(labelName);
        if (request==-1111){
            ToastUtil.showToast("二级分类ID数据错误");//弹出提示
            // The return stops the adapter and listener setup, which would otherwise run on a
            // finishing activity.
            finish();
            return;
        }
        topBar.setTitle(labelName);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context,2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);
        // Lets the 6dp header spacer stay visible while the adapter shows its empty view.
        listAdapter.setHeaderAndEmpty(true);
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(this, 6f),this));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id and cover image of the tapped course from dataList at the clicked
                // position.
                String courseId = String.valueOf(dataList.get(position).getId());
                String coverimgurl = dataList.get(position).getImage();
                jumpMethod(Integer.valueOf(courseId),coverimgurl);
            }
        });
        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. Because index is now above 1, setData will append the
                // results.
                index++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes setData clear the list before adding the fresh
                // results.
                index = 1;
                getNetData();
            }
        });
        getNetData();
    }

    @Override
    public CategoryPresent newP() {
        return new CategoryPresent();
    }

    /**
     * Receives one page of results. On page 1 it ends the refresh animation after 1000 ms and
     * clears the list; on later pages it ends the load-more animation after 500 ms. For example,
     * with index 3 and 10 items, the list grows from 20 to 30 entries. An empty first page leaves
     * the list empty, so the empty view is shown.
     */
    public void setData(List<CourseTableListData> mData) {
        if(index==1){
            refreshProjectItem.finishRefresh(1000);
            dataList.clear();
        }else {
            refreshProjectItem.finishLoadMore(500);
        }

        dataList.addAll(mData);
        // Checks the whole accumulated list, not just this page, so an empty later page keeps the
        // earlier items and hides the empty view.
        if (!ListUtils.isHaveData(dataList)) {
            showNothing();
        } else {
            hideNothing();
        }
        listAdapter.notifyDataSetChanged();
    }


}
