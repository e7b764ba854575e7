/*
 * Binds a list of day groups, each with a date label and a nested vertical list of recommended
 * courses. Every bind builds a fresh layout manager and CourseRecommendAdapter for that row's
 * details, and tapping a nested course opens the course detail screen with its id and cover image.
 * The Activity given at construction serves both the layout manager and the navigation.
 */
package com.cyvanix.wx.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CourseLatestData;
import com.cyvanix.wx.model.CourseRecommendData;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;

import java.util.List;

public class CourseLatestAdapter extends BaseQuickAdapter<CourseLatestData, BaseViewHolder> {
    Activity context;

    public CourseLatestAdapter(int layoutResId, List<CourseLatestData> data, Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLatestData item) {
        // A null day or a null detail list leaves that part of the recycled row as it was last
        // bound.
        if (item.getDay() != null) {
            helper.setText(R.id.tv_date, item.getDay());
        }

        if (item.getDetails() != null) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_latest);
            List<CourseRecommendData> details_list = item.getDetails();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);

            CourseRecommendAdapter courseRecommendAdapter = new CourseRecommendAdapter(R.layout.item_max_hot_latest, details_list);
            courseRecommendAdapter.setEnableLoadMore(true);

            courseRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id passes through its string form to become the int extra cid.
                    String is = String.valueOf(details_list.get(position).getId());
                    String courseImg = details_list.get(position).getImage();
                    Router.newIntent(context).to(CourseDetailActivity.class).putInt("cid", Integer.parseInt(is)).putString("courseImg", courseImg).launch();
                }
            });

            recyclerView.setAdapter(courseRecommendAdapter);
            // Nested scrolling is turned off so the inner list moves with the outer one instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
