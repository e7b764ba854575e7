/*
 * Shows the signed-in user's score summary above a paged ranking list. getNetData sends two
 * requests with the "login_token" read from Sp: one for the summary, which setScoreData writes
 * into the header views, and one for the current page of the ranking, which setRankListData
 * handles. The index field is the page number shared by load-more, refresh, onResume and
 * setRankListData, and it must still hold the requested page when that page's rows arrive, because
 * it decides whether they replace or extend the list.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.ScoreRankAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.ScoreInfoData;
import com.cyvanix.wx.model.ScoreRanksData;
import com.cyvanix.wx.present.LearningRankingPresent;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LearningRankingActivity extends BaseActivity<LearningRankingPresent> {

    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_score;
    private TextView tv_rank;
    private QMUIRadiusImageView iv_myPhoto;
    private RecyclerView rv_score_table;
    private ScoreRankAdapter messageAdapter;
    /**
     * Passed to the adapter by reference, so it is only cleared and appended, never replaced.
     */
    private ArrayList<ScoreRanksData> dataList = new ArrayList<>();
    /**
     * Page number starting at 1; page 1 replaces the rows, any later page appends.
     */
    private int index=1;
    private View btn_quit;
    private SmartRefreshLayout refreshLayout;
    @Override
    public void getNetData() {

        // The token is null when none is stored, and both requests receive that same value.
        getP().getScoreInfo(Sp.getInstance(context).getString("login_token", null));
        getP().GetScoreRank(Sp.getInstance(context).getString("login_token", null),index);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_name = findViewById(R.id.textView_rank_name);
        tv_position = findViewById(R.id.textView_rank_position);
        tv_score = findViewById(R.id.textView_rank_score);
        tv_rank = findViewById(R.id.textView_rank_rank);
        iv_myPhoto = findViewById(R.id.imageView_rank_usetImage);
        rv_score_table = findViewById(R.id.rv_score_table);
        btn_quit = findViewById(R.id.button_back);
        btn_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refresh_score_table);

        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);//设置主题颜色
        // Pull-down refresh is off, so the page goes back to 1 only on resume or through
        // onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 the first load-more asks for
                // page 2.
                index+=1;
                getP().GetScoreRank(Sp.getInstance(context).getString("login_token", null),index);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index=1;
                getP().GetScoreRank(Sp.getInstance(context).getString("login_token", null),index);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_score_table.setLayoutManager(layoutManager);
        messageAdapter = new ScoreRankAdapter(R.layout.item_score_rank_fragment, dataList);
        rv_score_table.setAdapter(messageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_ranking;
    }

    @Override
    public LearningRankingPresent newP() {
        return new LearningRankingPresent();
    }

    public void setScoreData(ScoreInfoData data){
        if(data.getRealName()!=null){
            tv_name.setText(data.getRealName());
        }
        if(data.getUserImage()!=null){
            // The photo loads only when a URL is present; otherwise the view keeps its current
            // image.
            ILFactory.getLoader().loadNet(iv_myPhoto,data.getUserImage(),null);
        }
        if(data.getPosition()!=null){
            tv_position.setText(data.getPosition());
        }
        if(data.getTotalScore()!=null){
            // Appending "" turns the numeric score into text, so setText gets a string.
            tv_score.setText(data.getTotalScore()+"");
        }
        if(data.getRank()!=null){
            tv_rank.setText(data.getRank()+"");
        }

    }

    public void setRankListData(List<ScoreRanksData> data){
        // Decided from the current index rather than from the response; for example, with index 3
        // the rows are appended and load-more finishes after 500 ms.
        if(index == 1){
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        }else{
            refreshLayout.finishLoadMore(500);
        }
        // Rows are appended even when a page comes back empty, so the list just stays the same.
        dataList.addAll(data);
        messageAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the summary and the ranking from page 1.
        index=1;
        getNetData();
    }
}
