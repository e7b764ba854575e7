/*
 * Shows a learning-progress ranking screen with summary counts at the top and a paged ranking list
 * below. initData reads the "msg" extra and wires the views, then getNetData asks the presenter
 * for the summary and for page index of the ranking, both passing msg. The results come back
 * through setTaskSumData and setRankListData, and failures through setRetryView. The page counter
 * index is the shared state: load-more raises it before requesting, setRankListData uses it to
 * decide between replacing and appending, and a failed load-more lowers it again.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyScoreAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.TaskSumData;
import com.cyvanix.wx.present.MyScorePresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity<MyScorePresent> {


    private RecyclerView rv_score_table;
    /**
     * One-based page of the ranking list; after a failed request for page 3, setRetryView brings
     * it back to 2, so the next load-more asks for page 3 again.
     */
    private int index = 1;
    private TextView tv_all,tv_done,tv_before,tv_my,tv_ing;
    private String msg;
    private SmartRefreshLayout refreshLayout;
    private ArrayList<ScoreRankData> dataList = new ArrayList<>();
    private MyScoreAdapter messageAdapter;

    @Override
    public void getNetData() {
        getP().getTaskSum(msg);
        // The token is read from shared preferences on every request and is null if it was never
        // stored.
        getP().getReakData(Sp.getInstance(context).getString("login_token",null),index,msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("学习进度排名");
        msg = getIntent().getStringExtra("msg");
        rv_score_table = findViewById(R.id.rv_score_table);
        tv_all = findViewById(R.id.textView_score_all);
        tv_done = findViewById(R.id.textView_score_done);
        tv_before = findViewById(R.id.textView_score_before);
        tv_my = findViewById(R.id.textView_score_my);
        tv_ing = findViewById(R.id.textView_score_ing);
        refreshLayout = findViewById(R.id.refresh_score_table);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        // Pull-to-refresh is off and onRefresh is empty, so load-more is the only gesture that
        // fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index++;
                getP().getReakData(Sp.getInstance(context).getString("login_token",null),index,msg);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_score_table.setLayoutManager(layoutManager);
        // The adapter keeps the dataList reference, which is why setRankListData mutates this same
        // list and then notifies rather than assigning a new one.
        messageAdapter = new MyScoreAdapter(R.layout.item_rank_fragment, dataList);
        rv_score_table.setAdapter(messageAdapter);
        getNetData();
    }

    @Override
    public MyScorePresent newP() {
        return new MyScorePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_score;
    }

    /**
     * Each count is written only when non-null, so a missing value leaves the previous text on
     * screen.
     */
    public void setTaskSumData(TaskSumData data) {
        if (data.getTotalPeople() != null) {
            tv_all.setText(data.getTotalPeople().toString());
        }

        if (data.getRank() != null) {
            tv_my.setText(data.getRank().toString());
        }

        if (data.getFinishPeople() != null) {
            tv_done.setText(data.getFinishPeople().toString());
        }

        if (data.getOngoingPeople() != null) {
            tv_ing.setText(data.getOngoingPeople().toString());
        }

        if (data.getNotStartPeople() != null) {
            tv_before.setText(data.getNotStartPeople().toString());
        }
    }

    public void setRankListData(List<ScoreRankData> rankList) {
        // Page 1 replaces the list; later pages append, e.g. 20 rows plus a second page of 20
        // gives 40.
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(rankList);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // A failure on the first page leaves index at 1; only load-more failures roll the page
        // back and end the load-more animation as failed.
        if (index > 1) {
            index--;
            refreshLayout.finishLoadMore(false);
        }
    }
}
