/*
 * Shows the knowledge tree in a single list. initData() builds the adapter and starts the first
 * load. Pull-to-refresh repeats that load through KnowledgePresent, and the presenter's result
 * comes back through setRvData(), which replaces the rows.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.KnowledgeAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.KnowledgeHierarchyData;
import com.cyvanix.wx.present.KnowledgePresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识体系: the knowledge tree, one row per top category with its children.
 */
public class KnowledgeFragment extends BaseFragment<KnowledgePresent> {

    @BindView(R.id.rv_frag_knowledge)
    RecyclerView rvFragKnowledge;
    @BindView(R.id.refresh_knowledge)
    SmartRefreshLayout refreshKnowledge;

    private KnowledgeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public KnowledgePresent newP() {
        return new KnowledgePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new KnowledgeAdapter(R.layout.item_knowledge_hierarchy, new ArrayList<>());
        rvFragKnowledge.setLayoutManager(new LinearLayoutManager(context));
        rvFragKnowledge.setAdapter(adapter);
        refreshKnowledge.setEnableLoadMore(false);
        // A pull re-runs the same request as the first load; there is no paging, so load-more is
        // off.
        refreshKnowledge.setOnRefreshListener(layout -> getNetData());
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().getListData();
    }

    /**
     * The refresh spinner is stopped before the rows are swapped, and the whole list is replaced,
     * never appended.
     */
    public void setRvData(List<KnowledgeHierarchyData> data) {
        refreshKnowledge.finishRefresh();
        adapter.setNewData(data);
    }
}
