/*
 * Shows the worked answers for a finished exam: it reads the exam and user ids from the Intent,
 * asks the presenter for the detail, and pages through the questions with a ViewPager. The
 * delivered detail also fills an answer board, a 7-column grid in a bottom popup opened from the
 * top bar, whose cells jump to the matching page. This screen does not tally answers itself; the
 * correct and wrong counts are taken from the detail as delivered. InitPop must run before the
 * data arrives, since setPracticeDetail writes into the popup views and the board adapter.
 */
package com.cyvanix.wx.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.adapter.AnswerBoardAdapter;
import com.cyvanix.wx.exam.adapter.ExamResolutionAdapter;
import com.cyvanix.wx.exam.model.ExamAnswerDetailData;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.wx.exam.present.ExamResolutionPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 考试练习解析
 */
public class ExamResolutionActivity extends BaseActivity<ExamResolutionPresent>   {

    private Integer uid;
    private Integer examId;

    LinearLayout                   l_layout;
    ViewPager vp_practice;
    View popLayout;
    PopupWindow popupWindow;
    RecyclerView rv_chose;
    ExamResolutionAdapter trainAdapter;
    AnswerBoardAdapter answerBoardAdapter;

    /**
     * Board entries in page order. The board adapter holds this same instance, so the list is only
     * cleared and refilled, never replaced.
     */
    List<PracticeQuestionsAnswerBoardData>  questions = new ArrayList<>();
    List<ExamAnswerDetailData> examAnswerDetail = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("答题解析");
        topBar.addRightImageButton(R.mipmap.card_24,R.id.topBar_for_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                // Half opacity while the board is open. The dismiss listener restores full opacity
                // however the popup is closed.
                backgroundAlpha(0.5f);
            }
        });

        Intent intent =getIntent();
        examId = intent.getIntExtra("examId",0);
        // Both ids are int extras that fall back to 0 when absent, so a missing id is sent on to
        // the presenter as 0.
        uid = intent.getIntExtra("uid",0);

        vp_practice = (ViewPager)this.findViewById(R.id.vp_practice);
        l_layout = (LinearLayout)this.findViewById(R.id.ll_layout);
        // Must come before getNetData so the popup views and board adapter exist when
        // setPracticeDetail runs.
        InitPop();
        getNetData();
    }

    private void InitPop(){
        LayoutInflater inflater = (LayoutInflater)  getSystemService(LAYOUT_INFLATER_SERVICE);
        popLayout = inflater.inflate(R.layout.popwindow_answerboard, null);

        rv_chose    = popLayout.findViewById(R.id.exam_chose);
        rv_chose.setLayoutManager(new GridLayoutManager(context, 7));
        answerBoardAdapter = new AnswerBoardAdapter(R.layout.item_answer_board,questions);
        rv_chose.setAdapter(answerBoardAdapter);
        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
                // Board position equals page index, because entry i was built from question i.
                vp_practice.setCurrentItem( position);
            }
        });
        //初始化弹窗
        popupWindow = new PopupWindow(popLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 点击popwindow外让其消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // popwindow关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // 设置PopupWindow,点击X号按钮让其消失
        Button btn_hide = (Button) popLayout.findViewById(R.id.btn_hide);
        btn_hide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_resolution;
    }

    @Override
    public ExamResolutionPresent newP() {
        return new ExamResolutionPresent();
    }
    @Override
    public void getNetData() {
        getP().GetPracticeDetail(examId,uid);
    }
    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    PracticeDetailData questionsData;

    public void setPracticeDetail(PracticeDetailData questionsData){
        this.questionsData = questionsData;
        questions.clear();

        if (this.questionsData!=null) {
            trainAdapter = new ExamResolutionAdapter(getSupportFragmentManager(),this.questionsData );
            vp_practice.setAdapter(trainAdapter);
            trainAdapter.notifyDataSetChanged();
        } else {
            // With no detail, the already-cleared board is redrawn empty and the method stops
            // before reading any questions or counts.
            answerBoardAdapter.notifyDataSetChanged();
            return;
        }

        // Each entry carries the question's own status and id plus a 1-based number, so question
        // index 0 becomes cell 1.
        for(int i=0;i<( this.questionsData).getQuestions().size();i++){
            PracticeQuestionsAnswerBoardData temp = new PracticeQuestionsAnswerBoardData();
            temp.setAnswerStatus(this.questionsData.getQuestions().get(i).getAnswerStatus());
            temp.setQuestionId(this.questionsData.getQuestions().get(i).getQuestionId());
            temp.setNumber(i+1);
            questions.add(temp);

        }
        // A null count leaves that label's previous text in place instead of writing 0.
        if(questionsData.getCorrect()!=null) {
            ((TextView) popLayout.findViewById(R.id.answer_trueNum)).setText("" + questionsData.getCorrect().intValue());
        }
        if(questionsData.getError()!=null) {
            ((TextView) popLayout.findViewById(R.id.answer_errorNum)).setText("" + questionsData.getError().intValue());
        }
        answerBoardAdapter.notifyDataSetChanged();
    }

}
