/*
 * Shows the player's score, correct-answer count and best score after a quiz round, with buttons
 * to go back, open the ranking screen or start a new round in the web page. The start method
 * passes msg as an intent extra, and initData reads it back and wires the buttons. Every onResume
 * asks the presenter for the score ranking keyed by that msg. setResaultData fills the three
 * labels and, once the score has reached the total, hands over to GoTopSuccessActivity and closes
 * this screen.
 */
package com.cyvanix.wx.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.model.CompetitionResultData;
import com.cyvanix.wx.exam.present.GoTopEndPresent;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;

public class GoTopEndActivity extends BaseActivity<GoTopEndPresent> {

    /**
     * Key passed in by start under the "msg" extra. It is used for the score request and forwarded
     * to the ranking and success screens.
     */
    private String msg;


    private TextView tv_score,tv_high_score,tv_true_answer;


    public static void start(Activity activity, String msg) {
        Intent intent = new Intent(activity, GoTopEndActivity.class);
        intent.putExtra("msg", msg);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_end;
    }

    @Override
    public GoTopEndPresent newP() {
        return new GoTopEndPresent();
    }

    @Override
    public void getNetData() {
        // Runs on each onResume, so the figures are fetched again whenever the user comes back,
        // for example from the ranking screen.
        getP().GetScoreRank(msg);
    }

    @Override
    public void initData(Bundle bundle) {
        msg = getIntent().getStringExtra("msg");

        // System bars are made transparent only on Lollipop and later, because setStatusBarColor
        // and setNavigationBarColor do not exist below that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //删除透明状态栏和导航栏标记
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //让内容布局延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            //允许窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置虚拟导航栏的背景颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        tv_score = findViewById(R.id.tv_score);
        tv_high_score = findViewById(R.id.tv_high_score);
        tv_true_answer = findViewById(R.id.tv_true_answer);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoTopRankActivity.start(context,msg);

            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quiz page with its toolbar shown and its progress bar hidden, using a
                // URL built from the current user's uid. This screen then finishes, so backing out
                // of the page skips these results.
                Router.newIntent(context)
                        .to(GoTopWebDetailActivity.class)
                        .putString("artical_title", "示例公司党史知识竞赛")
                        .putBoolean(GoTopWebDetailActivity.HIDE_TOOLBAR, false)
                        .putBoolean(GoTopWebDetailActivity.HIDE_Progress, true)
                        .putString("artical_url", URLConfig.getGoTopUrl(UserInfoManager.getInstance().getUid()))
                        .launch();
                finish();

            }
        });
    }
    /**
     * Each field is checked for null first, because appending a null to "" would print "null".
     * Example: score 40 and total 40 give 40 >= 40, so the success screen opens with total 40 and
     * this one finishes. A score of 35 stays here and shows 35. The labels are still set after
     * finish is called.
     */
    public void setResaultData(CompetitionResultData data) {
        if (data.getScore()!=null){
            if (data.getTotal()!=null){
                if (data.getScore().intValue()>=data.getTotal().intValue()){
                    GoTopSuccessActivity.start(context,msg,data.getTotal().intValue());
                    finish();

                }
            }
            tv_score.setText(data.getScore()+"");
        }
        if (data.getTrueAnswer()!=null){
            tv_true_answer.setText(data.getTrueAnswer()+"");

        }
        if (data.getMaxScore()!=null){
            tv_high_score.setText(data.getMaxScore()+"");
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

}
