/*
 * Shows the current user's ranking summary above a paged list of score rankings. create stores an
 * id in the arguments. initData reads the id, sets up the load-more list and its adapter over
 * dataList, then getNetData requests the summary by id and the first page by the static taskId.
 * Results arrive through setScoreData, which fills only the fields that are present, and
 * setRankListData, which replaces or extends the list according to the current page index.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.ScoreRankAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.model.SelfRankData;
import com.cyvanix.wx.exam.present.GoTopSelfRankFragmentPresent;
import com.cyvanix.wx.model.ScoreRanksData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoTopSelfRankFragment extends BaseFragment<GoTopSelfRankFragmentPresent> {

    @BindView(R.id.refresh_score_table)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_score_table)
    RecyclerView rv_score_table;

    @BindView(R.id.textView_rank_name)
    TextView tv_name;

    @BindView(R.id.textView_rank_position)
    TextView tv_position;

    @BindView(R.id.textView_rank_score)
    TextView tv_score;

    @BindView(R.id.textView_rank_rank)
    TextView tv_rank;

    @BindView(R.id.imageView_rank_usetImage)
    QMUIRadiusImageView iv_myPhoto;

    private ArrayList<ScoreRanksData> dataList = new ArrayList<>();

    private ScoreRankAdapter messageAdapter;

    /**
     * Read from the arguments in initData; it is used for the summary request and, when parsed as
     * a number, for every later page request.
     */
    private String id;

    /**
     * Page number of the ranking list, starting at 1; setRankListData uses it to tell a first page
     * from a further one.
     */
    private int index = 1;
    /**
     * Shared by all instances and parsed with Integer.valueOf in getNetData, so setTaskId must
     * give it a numeric string before the first load or a NumberFormatException is thrown.
     */
    public static String taskId = "";

    public static void setTaskId(String taskId) {
        GoTopSelfRankFragment.taskId = taskId;
    }

    public static GoTopSelfRankFragment create(String id){
        GoTopSelfRankFragment fragment = new GoTopSelfRankFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getNetData() {
        getP().getScoreInfo(id);
        getP().GetScoreRank(index, Integer.valueOf(taskId));
    }

    @Override
    public void initData(Bundle bundle) {
        super.onCreate(bundle);

        id = getArguments().getString("id");

        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        // Pull-to-refresh is turned off, so in practice only load-more runs, and each one asks for
        // the next page using id.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so setRankListData sees an index above
                // 1 and appends.
                index = index +1;
                getP().GetScoreRank(index, Integer.valueOf(id));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                getP().GetScoreRank(index, Integer.valueOf(id));
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_score_table.setLayoutManager(linearLayoutManager);

        messageAdapter = new ScoreRankAdapter(R.layout.item_score_rank_fragment, dataList);
        rv_score_table.setAdapter(messageAdapter);

        // Called last, once the adapter is attached, so the adapter is ready for setRankListData.
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_rank_self;
    }

    @Override
    public GoTopSelfRankFragmentPresent newP() {
        return new GoTopSelfRankFragmentPresent();
    }

    /**
     * Each field is set only when it is present, so a null leaves the view's earlier content
     * unchanged.
     */
    public void setScoreData(SelfRankData rankData){
        if(rankData.getRealName() != null){
            tv_name.setText(rankData.getRealName());
        }
        if(rankData.getUserImage() != null){
            ILFactory.getLoader().loadNet(iv_myPhoto, rankData.getUserImage(), null);
        }
        if(rankData.getPosition() != null){
            tv_position.setText(rankData.getPosition());
        }
        if(rankData.getTotalScore() != null){
            tv_score.setText(""+rankData.getTotalScore());
        }
        if(rankData.getRank() != null){
            tv_rank.setText(""+rankData.getRank());
        }

    }

    /**
     * Page 1 ends the refresh and clears the list before adding; later pages end the load-more and
     * append. For example, at index 2, ten new rows after ten existing rows give twenty.
     */
    public void setRankListData(List<ScoreRanksData> rankDataList){
        if(index == 1){
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        }else{
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(rankDataList);
        messageAdapter.notifyDataSetChanged();
    }



}
