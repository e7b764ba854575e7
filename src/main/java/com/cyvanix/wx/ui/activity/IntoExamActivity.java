/*
 * Shows the details of one exam, identified by the "examId" and "taskId" extras, and opens the
 * exam in a web page when it is in progress. Every onResume calls getNetData, which reads the
 * stored login token and asks the presenter for the exam data. The presenter hands the result back
 * through setExamData, which caches it in exam_data and fills the text views. The enter button
 * then branches on the cached exam status.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.present.IntoExamPresent;
import com.cyvanix.wx.utils.ToastUtil;

public class IntoExamActivity extends BaseActivity<IntoExamPresent> {
    //标题
    private TextView tv_title;
    //考试时间
    private TextView tv_lineime;
    //考试说明
    private TextView tv_explain;
    //考试属性数量
    private TextView tv_time;
    //考试属性数量
    private TextView tv_score;
    //考试属性数量
    private TextView tv_pass;
    //考试属性数量
    private TextView tv_count;
    //考试属性数量
    private TextView tv_getScore;
    //考试属性数量
    private TextView tv_cert;
    //按钮
    private Button btn_into;
    //考试id
    private String examId;
    //考试taskID
    private String taskId;
    //考试元素
    private IntoExamData exam_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_exam;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("考试");
        topBar.setVisibility(View.VISIBLE);
        //从跳转页面获取试题ID
        Intent intent = getIntent();
        examId = intent.getStringExtra("examId");
        taskId = intent.getStringExtra("taskId");
        //实例化控件
        tv_title = findViewById(R.id.tv_intoExam_title);
        tv_lineime = findViewById(R.id.tv_intoExam_time);
        tv_explain = findViewById(R.id.tv_intoExam_explain);
        tv_time = findViewById(R.id.textView_intoExam_time);
        tv_score = findViewById(R.id.textView_intoExam_score);
        tv_pass = findViewById(R.id.textView_intoExam_pass);
        tv_count = findViewById(R.id.textView_intoExam_count);
        tv_getScore = findViewById(R.id.textView_intoExam_getScore);
        tv_cert = findViewById(R.id.textView_intoExam_certificate);
        btn_into = findViewById(R.id.btn_intoExam_into);

        btn_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exam_data stays null until the first fetch returns, so a tap before then only
                // shows a toast.
                if (exam_data == null || exam_data.getExamStatus() == null) {
                    ToastUtil.showToast("试卷状态数据错误");
                    return;
                }
                // Status 2 opens the exam page with the toolbar and progress hidden, then closes
                // this screen. The page URL is built from the current user's uid and examId.
                // Status 1 and status 3 only show a toast, and any other status does nothing.
                if (exam_data.getExamStatus() == 2) {
                    Router.newIntent(context)
                            .to(WebDetailActivity.class)
                            .putString("artical_title", "")
                            .putBoolean("hidetoolBar", true)
                            .putBoolean("hideProgress", true)
                            .putString("artical_url", URLConfig.getExamsUrl(UserInfoManager.getInstance().getUid(), examId))
                            .launch();
                    finish();
                } else if (exam_data.getExamStatus() == 1) {
                    ToastUtil.showToast("考试未开始");
                } else if (exam_data.getExamStatus() == 3) {
                    ToastUtil.showToast("考试已结束");
                }

            }
        });

    }

    @Override
    public IntoExamPresent newP() {
        return new IntoExamPresent();
    }

    @Override
    public void getNetData() {
        // The token is null if no "login_token" was stored, and it is passed to the presenter as
        // is.
        Sp sp = Sp.getInstance(context);
        String token = sp.getString("login_token", null);
        getP().getIntoExamData(token, examId, taskId);
    }

    /**
     * 获取到考试信息并设置
     */
    public void setExamData(IntoExamData exam_data) {
        this.exam_data = exam_data;
        // Each field is written only when present. A field missing from a later response keeps the
        // text shown from an earlier one.
        if (exam_data.getExamName() != null) {
            tv_title.setText(exam_data.getExamName());
        }
        if (exam_data.getExamTime() != null) {
            tv_lineime.setText(exam_data.getExamTime());
        }
        if (exam_data.getExamDuration() != null) {
            // Fields that are not strings are shown through toString(), so a duration of 90 shows
            // "90" with no unit added here.
            tv_time.setText(exam_data.getExamDuration().toString());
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
        if (exam_data.getScore() != null) {
            tv_getScore.setText(exam_data.getScore().toString());
        }
        if (exam_data.getCertificate() != null) {
            tv_cert.setText(exam_data.getCertificate().toString());
        }
        if (exam_data.getInfo() != null) {
            tv_explain.setText(exam_data.getInfo());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground. A status change, for example
        // from 1 to 2, is picked up after the user leaves and comes back.
        getNetData();
    }
}
