/*
 * Shows a team ranking, with the department's own name, score and rank at the top and a paged list
 * of ranked teams below. initData reads the id passed to create(), sets up the list and the
 * load-more handler, then calls getNetData to ask the presenter for the header score and page 1.
 * setScoreData and setRankListData take the results, and setRetryView handles a failed request.
 * The index field is the page number they all share: the handlers change it before requesting, and
 * the callbacks read it to choose between replacing and appending.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.adapter.TeamRankAdapter;
import com.cyvanix.wx.exam.model.TeamRankData;
import com.cyvanix.wx.exam.present.GoTopTeamRankFragmentPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * 晋职答题排行榜 团队排名页面
 */
public class GoTopTeamRankFragment extends BaseFragment<GoTopTeamRankFragmentPresent> {

    @BindView(R.id.textView_rank_name)
    TextView tv_name;
    @BindView(R.id.textView_rank_score)
    TextView tv_score;
    @BindView(R.id.textView_rank_rank)
    TextView tv_rank;
    @BindView(R.id.rv_score_table)
    RecyclerView rv_score_table;
    @BindView(R.id.refresh_score_table)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows the new
     * rows after notifyDataSetChanged.
     */
    private ArrayList<TeamRankData> dataList = new ArrayList<>();
    private TeamRankAdapter messageAdapter;
    private String id;

    /**
     * The id must be numeric text, since every request parses it with Integer.valueOf; null or
     * non-digit text throws NumberFormatException there.
     */
    public static GoTopTeamRankFragment create(String id) {
        GoTopTeamRankFragment fragment = new GoTopTeamRankFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private int index = 1;
    @Override
    public void getNetData() {
        getP().getScoreInfo();
        getP().GetScoreRank(index,Integer.valueOf(id));
    }

    @Override
    public void initData(Bundle bundle) {
        super.onCreate(bundle);
        id =  getArguments().getString("id");
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and setRetryView lowers it again if that
                // page fails, e.g. from 2 back to 1.
                index++;
                getP().GetScoreRank(index,Integer.valueOf(id));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index=1;
                getP().GetScoreRank(index,Integer.valueOf(id));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_score_table.setLayoutManager(manager);
        messageAdapter = new TeamRankAdapter(R.layout.item_team_rank_fragment, dataList);
        rv_score_table.setAdapter(messageAdapter);
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_rank_team;
    }

    @Override
    public GoTopTeamRankFragmentPresent newP() {
        return new GoTopTeamRankFragmentPresent();
    }

    public void setScoreData(TeamRankData data) {
        if(data.getDepartmentName()!=null){
            tv_name.setText(data.getDepartmentName());
        }
        if(data.getScore()!=null){
            // Concatenating with an empty string turns the value into text before it is shown.
            tv_score.setText(data.getScore()+"");
        }
        if(data.getRank()!=null){
            tv_rank.setText(data.getRank()+"");
        }
    }

    public void setRankListData(List<TeamRankData> list) {
        // Page 1 replaces the list and any later page appends; e.g. after two load-mores index is
        // 3, and that page's rows follow the first two pages.
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(list);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // Only a failed later page is rolled back; at index 1 nothing changes here.
        if (index > 1) {
            index--;
            refreshLayout.finishLoadMore(false);
        }
    }
}
