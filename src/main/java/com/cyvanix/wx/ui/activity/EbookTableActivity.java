/*
 * Book list screen. bindEvent shows the top bar titled "电子书" and looks up a tab strip and a pager.
 * getNetData sends the saved login token to the presenter. setData then hides the loading state
 * and fills the pager and tabs with the returned list.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.EbookTableItemAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.present.EbookTablePresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

public class EbookTableActivity extends BaseActivity<EbookTablePresent> {


    SlidingTabLayout tableLayout;
    ViewPager viewPager;

    @Override
    public void bindEvent() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("电子书");
        // Both views are looked up here rather than bound by annotation, so bindEvent must run
        // before setData uses them.
        tableLayout = findViewById(R.id.tab_courseproject);
        viewPager = findViewById(R.id.vp_courseproject);
    }

    @Override
    public void getNetData() {
        // The token is read from Sp under "login_token" and is null when none is stored. The
        // second argument is fixed at 0.
        getP().getListData(Sp.getInstance(context).getString("login_token", null), 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_table;
    }

    @Override
    public EbookTablePresent newP() {
        return new EbookTablePresent();
    }

    public void setData(List<CourseTableData> data) {
        hideLoading();
        // The adapter is set on the pager before setViewPager, because the tab strip takes its
        // titles from the pager's adapter.
        EbookTableItemAdapter ctItem = new EbookTableItemAdapter(getSupportFragmentManager(), data);
        viewPager.setAdapter(ctItem);
        tableLayout.setViewPager(viewPager);
    }
}
