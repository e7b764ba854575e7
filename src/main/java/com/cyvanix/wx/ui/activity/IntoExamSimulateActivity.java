/*
 * Shows the details of one mock exam, identified by the "examId" extra, and opens it in a web
 * page. getNetData runs on every onResume and asks the presenter for the data by examId. The
 * presenter returns the data through setExamData, which fills the title, score, pass mark,
 * question count and description. Unlike the exam screen, the button checks no status and always
 * opens the page.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.present.IntoExamSimulatePresent;

public class IntoExamSimulateActivity extends BaseActivity<IntoExamSimulatePresent> {
    //标题
    private TextView tv_title;
    //考试说明
    private TextView tv_explain;
    //考试属性数量
    private TextView tv_score;
    //考试属性数量
    private TextView tv_pass;
    //考试属性数量
    private TextView tv_count;
    //按钮
    private Button btn_into;
    //考试id
    private String examid;
    //考试元素
    private IntoExamData exam_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_exam_simulate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("模拟考试详情");
        topBar.setVisibility(View.VISIBLE);
        //从跳转页面获取试题ID
        examid = getIntent().getStringExtra("examId");
        //实例化控件
        tv_title = findViewById(R.id.tv_intoExamSimulate_title);
        tv_explain = findViewById(R.id.tv_intoExamSimulate_explain);
        tv_score = findViewById(R.id.textView_intoExamSimulate_score);
        tv_pass = findViewById(R.id.textView_intoExamSimulate_pass);
        tv_count = findViewById(R.id.textView_intoExamSimulate_count);
        btn_into = findViewById(R.id.btn_intoExamSimulate_into);

        btn_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf requires examid to be a decimal integer string. A missing or
                // non-numeric extra throws NumberFormatException here when the button is clicked.
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", " ")
                        .putBoolean("hidetoolBar", true)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", URLConfig.getMockExamUrl(UserInfoManager.getInstance().getUid(),Integer.valueOf(examid)))
                        .launch();
                // Closes this screen, so going back from the web page does not return here.
                finish();
            }
        });
    }

    @Override
    public IntoExamSimulatePresent newP() {
        return new IntoExamSimulatePresent();
    }

    @Override
    public void getNetData() {
        getP().getIntoExamData(examid);
    }

    /**
     * 获取到考试信息并设置
     */
    public void setExamData(IntoExamData exam_data) {
        // Only non-null fields update their views. A field absent from a response keeps whatever
        // text it already had from an earlier fetch.
        this.exam_data = exam_data;
        if (exam_data.getExamName() != null) {
            tv_title.setText(exam_data.getExamName());
        }
        if (exam_data.getTotalScore() != null) {
            tv_score.setText(exam_data.getTotalScore().toString());
        }
        if (exam_data.getPassScore() != null) {
            tv_pass.setText(exam_data.getPassScore().toString());
        }
        if (exam_data.getQuestionCount() != null) {
            tv_count.setText(exam_data.getQuestionCount().toString());
        }
        if (exam_data.getInfo() != null) {
            tv_explain.setText(exam_data.getInfo());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the mock exam data each time the screen comes back to the foreground.
        getNetData();
    }
}
