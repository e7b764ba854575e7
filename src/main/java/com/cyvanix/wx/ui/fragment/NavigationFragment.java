/*
 * Loads navigation groups through NavigationPresent on start and on pull-to-refresh. setNaviData()
 * turns each group into an expandable item for NavigationAdapter. Each new result replaces the
 * list in full.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.NavigationAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.GroupChildItem;
import com.cyvanix.wx.model.NaviGroupItem;
import com.cyvanix.wx.model.NavigationListData;
import com.cyvanix.wx.present.NavigationPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航: groups that expand into their links.
 */
public class NavigationFragment extends BaseFragment<NavigationPresent> {

    @BindView(R.id.rv_frag_navi)
    RecyclerView rvFragNavi;
    @BindView(R.id.refresh_navi)
    SmartRefreshLayout refreshNavi;

    private NavigationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public NavigationPresent newP() {
        return new NavigationPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new NavigationAdapter(new ArrayList<>(), context);
        rvFragNavi.setLayoutManager(new LinearLayoutManager(context));
        rvFragNavi.setAdapter(adapter);
        refreshNavi.setEnableLoadMore(false);
        refreshNavi.setOnRefreshListener(layout -> getNetData());
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().getNaviData();
    }

    /**
     * Each server group becomes one NaviGroupItem holding a single GroupChildItem that carries all
     * of that group's articles. For example, 3 groups give 3 top-level items, and each one expands
     * into its one child item.
     */
    public void setNaviData(List<NavigationListData> data) {
        refreshNavi.finishRefresh();
        List<MultiItemEntity> items = new ArrayList<>();
        // With null data the list stays empty and the adapter is cleared, so the view does not
        // keep stale groups.
        if (data != null) {
            for (NavigationListData group : data) {
                items.add(new NaviGroupItem(group.getName(), new GroupChildItem(group.getArticles())));
            }
        }
        adapter.setNewData(items);
    }
}
