/*
 * Shows recommended courses page by page. getNetData asks the presenter for page index with 15,
 * and setLatestCourseData appends each result and updates the empty view and the load-more footer.
 * Reaching the end advances the page, flashView restarts from page 1, and tapping an item opens
 * its course detail screen.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseRecommendAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.CourseRecommendData;
import com.cyvanix.wx.present.CourseRecommendPresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseRecommendFragment extends BaseFragment<CourseRecommendPresent> {

    @BindView(R.id.rv_max_hot)
    RecyclerView rvMaxHotItem;

    int index = 1;
    CourseRecommendAdapter messageAdapter;
    List<CourseRecommendData> dataList_latest = new ArrayList<>();

    public static CourseRecommendFragment create() {
        CourseRecommendFragment fragment = new CourseRecommendFragment();
        return fragment;
    }

    @Override
    public void getNetData() {
        // Passes the current page index and 15 to the presenter.
        getP().getRecommendCourseMsgList(index,15);
    }
    /**
     * 从第一页重新获取消息-》展示消息
     */
    public void flashView() {
        index = 1;
        // The list is cleared and redrawn before the refetch, so page 1 replaces the old items.
        dataList_latest.clear();
        if (messageAdapter != null)
            messageAdapter.notifyDataSetChanged();

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMaxHotItem.setLayoutManager(layoutManager);
        messageAdapter = new CourseRecommendAdapter(R.layout.item_max_hot, dataList_latest);
        messageAdapter.setEnableLoadMore(true);
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the first load-more asks for page 2.
                index ++;
                getNetData();
            }
        }, rvMaxHotItem);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id is turned into a String and parsed back to an int for the "cid" extra.
                // The item's image value goes in as "courseImg".
                String courseId=String.valueOf(dataList_latest.get(position).getId());
                String courseImg=dataList_latest.get(position).getImage();
                Router.newIntent(context).to(CourseDetailActivity.class).putInt("cid",Integer.valueOf(courseId)).putString("courseImg",courseImg).launch();
            }
        });
        rvMaxHotItem.setAdapter(messageAdapter);
        getNetData();
    }

    @Override
    public CourseRecommendPresent newP() {
        return new CourseRecommendPresent();
    }

    /**
     * Appends each page. The empty view follows the whole list, while an empty page ends load-more
     * and keeps the earlier items shown.
     */
    public void setLatestCourseData(List<CourseRecommendData> list){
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
