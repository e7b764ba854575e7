/*
 * Sets up an empty list with a linear layout, and both pull-to-refresh and load-more are turned
 * off. Nothing fills the list here, and getNetData() does nothing.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 练习 tab of the course detail: a list with no loading of its own.
 */
public class CDPracticeFragment extends BaseFragment<IPresent> {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cd_practice;
    }

    @Override
    public IPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvProjectItem.setLayoutManager(new LinearLayoutManager(context));
        // Both gestures are disabled, so the refresh layout never asks for data that this fragment
        // has no way to load.
        refreshProjectItem.setEnableRefresh(false);
        refreshProjectItem.setEnableLoadMore(false);
    }

    @Override
    public void getNetData() {
    }
}
