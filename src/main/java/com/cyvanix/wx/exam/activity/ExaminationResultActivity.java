/*
 * Shows the saved result of one exam. initData reads the exam and user ids from string extras,
 * wires the two buttons and requests the result. SetExamResult then fills in the score, time,
 * correct count and rate, and decides whether the answer-review button does anything.
 */
package com.cyvanix.wx.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.model.ExamQuestionsResultData;
import com.cyvanix.wx.exam.present.ExaminationResultPresent;

public class ExaminationResultActivity extends BaseActivity<ExaminationResultPresent> {

    private Button btn_quit;//退出
    private Button btn_look;
    private TextView text_true;//正确率
    private TextView text_numture;//答对题数
    private TextView text_time;//时间
    private TextView text_score;//成绩
    private Integer examId;//id
    /**
     * The chained assignment starts both ids at 0 until initData replaces them.
     */
    private Integer uid = examId = 0;

    @Override
    public void getNetData() {
        getP().GetexamResult(examId,uid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();//获取id值
        // Integer.valueOf throws NumberFormatException if either extra is missing or not numeric.
        examId = Integer.valueOf(intent.getStringExtra("examId"));
        uid = Integer.valueOf(intent.getStringExtra("uid"));
        text_true = (TextView) findViewById(R.id.text_true);// 正确率
        text_numture = (TextView) findViewById(R.id.text_numture);//答对题数
        /**答题时间*/
        text_time = (TextView) findViewById(R.id.text_time);//答题时间
        /***考试成绩*/
        text_score = (TextView) findViewById(R.id.text_score);
        /**退出功能*/
        btn_quit = (Button) findViewById(R.id.btn_quit);
        btn_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出
                finish();
            }

        });
        btn_look = (Button) findViewById(R.id.btn_look);
        btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only once SetExamResult has allowed answer viewing. The ids go to the
                // review screen as Integer extras, and this screen closes.
                if(mark_look == 1){
                    Intent intent = new Intent(ExaminationResultActivity.this,ExamResolutionActivity.class);
                    intent.putExtra("examId", examId);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                    finish();
                }
            }
        });

        //请求考试结果
        getNetData();
    }

    @Override
    public ExaminationResultPresent newP() {
        return new ExaminationResultPresent();
    }

    /**
     * Set to 1 when answer viewing is allowed, from the result's watch-answer flag. It starts at
     * 0, so the button does nothing before the result arrives.
     */
    private int mark_look = 0;//可查看答案

    /**
     * A null field leaves its view showing the text from the layout. The rate is shown as a bare
     * integer.
     */
    public void SetExamResult(ExamQuestionsResultData data) {

        if (data.getStudentScore() != null) {
            text_score.setText("" + data.getStudentScore().intValue());
        }
        if (data.getAnswerTime() != null) {
            text_time.setText(data.getAnswerTime());
        }
        if (data.getTrueCount() != null) {
            text_numture.setText("" + data.getTrueCount().intValue());
        }
        if (data.getTrueRate() != null) {
            text_true.setText("" + data.getTrueRate().intValue());
        }

        // Pass status 1 gives the fail background and 2 the success one; any other value leaves
        // the background unchanged.
        if (data.getPassStatus() != null) {
            ///1不合格，2合格
            if (data.getPassStatus().intValue() == 1) {
                text_score.setBackground(text_score.getContext().getResources().getDrawable(R.mipmap.bg_fail));
            } else if (data.getPassStatus().intValue() == 2) {
                text_score.setBackground(text_score.getContext().getResources().getDrawable(R.mipmap.bg_success));
            }
        }
        // Watch-answer 1 enables review and 2 disables it with grey styling; any other value keeps
        // the previous state and styling.
        if (data.getWatchAnswer() != null) {
            ///1是，2否
            if (data.getWatchAnswer().intValue() == 1) {
                mark_look = 1;
                btn_look.setTextColor(getResources().getColor(R.color.color4FC469));
                btn_look.setBackground(getResources().getDrawable(R.drawable.bg_lookexam));
            } else if (data.getWatchAnswer().intValue() == 2) {
                mark_look = 0;
                btn_look.setTextColor(getResources().getColor(R.color.colord7d7d7));
                btn_look.setBackground(getResources().getDrawable(R.drawable.bg_unlookexam));

            }
        }
    }

    /**布局文件*/
    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_result;
    }
}
