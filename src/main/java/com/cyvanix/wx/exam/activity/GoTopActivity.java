/*
 * Shows a user's summary for the competition named by the msg extra and links onward from it.
 * initData hands msg to GoTopSelfRankFragment, makes the system bars transparent, wires the back,
 * rank and start buttons, and requests the competition info. getCompetitionInfoData copies each
 * non-null field of the response into its view.
 */
package com.cyvanix.wx.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.wx.exam.model.CompetitionInfoData;
import com.cyvanix.wx.exam.present.GoTopPresent;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;

public class GoTopActivity extends BaseActivity<GoTopPresent> {
    private TextView tv_score;
    private TextView tv_num;
    private TextView tv_time;
    private TextView tv_rank_self;
    private TextView tv_rank_group;
    private String msg;

    /**
     * Launch helper; msg is the only extra this screen reads, and it is passed on to both the info
     * request and the rank screen.
     */
    public static void start(Context context, String msg) {
        Intent intent = new Intent(context, GoTopActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top;
    }

    @Override
    public void getNetData() {
        getP().getCompetitionInfo(msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        msg = getIntent().getStringExtra("msg");
        // Called on the class itself rather than on a fragment instance.
        GoTopSelfRankFragment.setTaskId(msg);
        // The window calls in this block need API 21 or later; older devices keep their default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清除透明状态栏和透明导航栏标志位
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:添加绘制系统栏背景标志位
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //finally change the color
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        tv_num = findViewById(R.id.tv_num);
        tv_time = findViewById(R.id.exam_time);
        tv_score = findViewById(R.id.tv_score);
        tv_rank_self = findViewById(R.id.tv_rank_self);
        tv_rank_group = findViewById(R.id.tv_rank_group);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoTopRankActivity.start(context, msg);
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the competition web page, with a URL built for the current user. Because
                // this screen finishes, going back from the web page skips it.
                Router.newIntent(context)
                        .to(GoTopWebDetailActivity.class)
                        .putString("artical_title", "示例集团党史知识竞赛")
                        .putBoolean("hidetoolBar", false)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", URLConfig.getGoTopUrl(UserInfoManager.getInstance().getUid()))
                        .launch();
                finish();
            }
        });

        getNetData();
    }


    @Override
    public GoTopPresent newP() {
        return new GoTopPresent();
    }

    CompetitionInfoData competitionInfoData = null;

    /**
     * A null response is ignored. Each field is written only when it is non-null, so a missing
     * value leaves the view's earlier text in place.
     */
    public void getCompetitionInfoData(CompetitionInfoData data) {
        if (data == null) {
            return;
        }
        competitionInfoData = data;
        //更新视图
        if (data.getAnswerNumber() != null) {
            tv_num.setText(competitionInfoData.getAnswerNumber() + "");
        }
        if (data.getMaxScore() != null) {
            tv_score.setText(competitionInfoData.getMaxScore() + "");
        }
        if (data.getPersonRank() != null) {
            tv_rank_self.setText(competitionInfoData.getPersonRank() + "");
        }
        if (data.getTeamRank() != null) {
            tv_rank_group.setText(competitionInfoData.getTeamRank() + "");
        }
        if (data.getDuration() != null) {
            tv_time.setText(competitionInfoData.getDuration() + "");
        }
    }
}
