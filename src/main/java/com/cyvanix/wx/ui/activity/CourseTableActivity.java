/*
 * Shows course categories as swipeable tabs with a search button in the top bar. bindEvent must
 * run before data arrives, because it sets up the top bar and finds the pager and tab strip.
 * initData asks the presenter for the list with the stored login token. The presenter is expected
 * to call setData back, which fills the pager and links the tabs to it.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseTableItemAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.present.CourseTablePresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class CourseTableActivity extends BaseActivity<CourseTablePresent> {
    ViewPager viewPager;
    SlidingTabLayout tableLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_table;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    @Override
    public void bindEvent() {

        topBar.setVisibility(View.VISIBLE);

        topBar.setTitle("课程");
        topBar.addRightImageButton(R.mipmap.icon_search, R.id.topBar_for_search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CourseTableActivity.this, SearchActivity.class);
                        startActivity(intent);
                    }
                });

        tableLayout = findViewById(R.id.tab_courseproject);
        viewPager = findViewById(R.id.vp_courseproject);
    }

    @Override
    public void getNetData() {
        // The token is null if no "login_token" is stored, and it is passed on unchanged.
        getP().getListData(Sp.getInstance(context).getString("login_token",null));
    }

    @Override
    public CourseTablePresent newP() {
        return new CourseTablePresent();
    }

    /**
     * Called back with the category list, and each entry becomes one page of the adapter.
     */
    public void setData(List<CourseTableData> tableItem){


        hideLoading();
        CourseTableItemAdapter mAdapter = new CourseTableItemAdapter(getSupportFragmentManager(),tableItem);

        // The adapter must be set before setViewPager, since the tab strip reads its pages and
        // titles from the pager's adapter.
        viewPager.setAdapter(mAdapter);

        tableLayout.setViewPager(viewPager);
    }

}
