/*
 * Lists mock exams in a pull-to-refresh list and opens IntoExamSimulateActivity for the exam
 * tapped. initData sets up the title bar, the refresh listener, an adapter over dataList and the
 * item click, then builds the LoadMoreHelper and starts the first load. The helper pulls data
 * through the presenter, cast to ILoadDataAction, and fills the same dataList that the adapter
 * shows and the click handler reads. Pull-to-refresh goes through getNetData to that same helper.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.model.PracticeExamModel;
import com.cyvanix.wx.model.PracticeModel;
import com.cyvanix.wx.model.PracticeViewModel;
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter;
import com.cyvanix.wx.multipleitem.ICreateViewHolder;
import com.cyvanix.wx.present.PracticeExamPresent;
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;
import com.cyvanix.wx.ui.viewholder.PracticeExamHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PracticeExamActivity extends BaseActivity<PracticeExamPresent> {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;

    private BaseSimpleAdapter<PracticeExamModel> listAdapter;
    private LoadMoreHelper<PracticeExamModel, ListDataResponse<PracticeExamModel>> loadMoreHelper;
    /**
     * The class is the only code that can assign this private field, and it never does, so newP
     * always hands the presenter 0.
     */
    private int type;

    /**
     * This is one shared list instance: the adapter renders it, the helper fills it and clicks
     * index into it, so it must not be replaced with a new list.
     */
    ArrayList<PracticeExamModel> dataList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("模拟考试");
        // Only pull-down refresh is turned on; the layout's own load-more gesture stays off.
        refreshProjectItem.setEnableLoadMore(false);
        refreshProjectItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(layoutManager);
        listAdapter = new BaseSimpleAdapter<>(dataList, getLayoutInflater());
        // Every row uses the same exam item layout, held by a PracticeExamHolder.
        listAdapter.onlyOneItem(com.cyvanix.wx.R.layout.item_practice_exam, new ICreateViewHolder() {
            @Override
            public MBaseViewHolder createViewHolder(ViewGroup parent, View it) {
                return new PracticeExamHolder(it);
            }
        });
        rvProjectItem.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter was built
                // over that very list.
                PracticeExamModel data = dataList.get(position);
                // The exam id is sent as a String extra under the key "examId", for example 42
                // becomes "42".
                String bundle = String.valueOf(dataList.get(position).examId);
                Intent intent = new Intent(PracticeExamActivity.this, IntoExamSimulateActivity.class);
                intent.putExtra("examId", bundle);
                startActivity(intent);
            }
        });

        // This order matters: getNetData dereferences loadMoreHelper, so the helper must exist
        // before the first load or any refresh.
        initLoadHelper();
        getNetData();
    }

    private void initLoadHelper() {
        // The cast throws ClassCastException if the presenter from getP does not implement
        // ILoadDataAction.
        loadMoreHelper = LoadMoreHelper.createGeneral2(
                this, listAdapter,
                dataList,
                ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, this),
                refreshProjectItem, (ILoadDataAction) getP());
    }

    @Override
    public PracticeExamPresent newP() {
        return new PracticeExamPresent(type);
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.wx.R.layout.list_with_title_layout;
    }

    @Override
    public void getNetData() {
        // The first load and every pull-to-refresh make the same call, always with true.
        loadMoreHelper.loadData(true);
    }

    public PracticeViewModel convert(PracticeModel data) {
        return new PracticeViewModel();
    }
}
