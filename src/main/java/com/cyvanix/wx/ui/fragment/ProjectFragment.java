/*
 * Asks ProjectPresent for the category list when created. setTabData() then builds a pager of
 * category pages and ties the tab strip to it.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.ProjectItemAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.present.ProjectPresent;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 项目: one tab per project category, each page a ProjectItemFragment.
 */
public class ProjectFragment extends BaseFragment<ProjectPresent> {

    @BindView(R.id.tab_project)
    TabLayout tabProject;
    @BindView(R.id.vp_project)
    ViewPager vpProject;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public ProjectPresent newP() {
        return new ProjectPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().getListData();
    }

    public void setTabData(List<ProjectClassifyData> data) {
        // Each call builds a new adapter from the given categories. setupWithViewPager then
        // rebuilds the tabs from that adapter's page titles, so the pager has to be set first.
        vpProject.setAdapter(new ProjectItemAdapter(getChildFragmentManager(), data));
        tabProject.setupWithViewPager(vpProject);
    }
}
