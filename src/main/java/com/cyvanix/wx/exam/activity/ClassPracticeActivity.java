/*
 * Runs a post-class practice session: it reads the practice and user ids from the launching
 * Intent, asks the presenter for the practice detail, and shows each question as a ViewPager page.
 * The presenter's detail reaches setPracticeDetail, which builds an answer-board list and tallies
 * correct and wrong answers. That list is shared with a 7-column grid shown in a bottom popup.
 * Each answer a page reports through SavePractice is passed to the presenter and then updates the
 * board and tallies in place. InitPop has to run before any data arrives, because the data
 * handlers write into the popup's views and adapter.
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
import com.cyvanix.wx.exam.adapter.ClassPracticeAdapter;
import com.cyvanix.wx.exam.fragment.PracticeFragment;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.wx.exam.present.ClassPracticePresent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 课后练习
 */
public class ClassPracticeActivity extends BaseActivity<ClassPracticePresent>  implements PracticeFragment.MyListener{

    private Integer uid;
    private Integer practiceId;

    LinearLayout                   l_layout;
    ViewPager vp_practice;
    View popLayout;
    PopupWindow popupWindow;
    RecyclerView rv_chose;
    ClassPracticeAdapter trainAdapter;
    AnswerBoardAdapter answerBoardAdapter;
    /**
     * Tallies of wrong (status 1) and correct (status 2) answers. Both are reset to zero and
     * recounted over the whole board on every update, never adjusted by one.
     */
    int  num_true=0,num_false=0;
    /**
     * Board entries, one per question in page order. The board adapter holds this same list
     * instance, so it is cleared and refilled in place and never reassigned.
     */
    List<PracticeQuestionsAnswerBoardData>  questions = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("练习");
        topBar.addRightImageButton(R.mipmap.card_24,R.id.topBar_for_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the activity to half opacity while the board is open. Every way of closing
                // the popup ends in its dismiss listener, which restores full opacity.
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });

        hideLoading();

        Intent intent =getIntent();
        // practiceId falls back to 0 when absent. uid must arrive as a numeric string extra, since
        // Integer.valueOf throws NumberFormatException on a missing or non-numeric value.
        practiceId = intent.getIntExtra("practiceId",0);
        uid = Integer.valueOf(intent.getStringExtra("uid"));

        vp_practice = (ViewPager)this.findViewById(R.id.vp_practice);
        l_layout = (LinearLayout)this.findViewById(R.id.ll_layout);
        // Runs before getNetData so that popLayout and answerBoardAdapter exist when
        // setPracticeDetail writes into them.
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
                    // Board position equals page index, because entry i was built from question i;
                    // tapping the third cell (position 2) opens the third page.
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
        return R.layout.activity_practice;
    }




    @Override
    public ClassPracticePresent newP() {
        return new ClassPracticePresent();
    }

    @Override
    public void getNetData() {
        getP().GetPracticeDetail(practiceId, uid);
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
            // A new adapter is created for each delivered detail, so a reload replaces every page
            // instead of appending to them.
            trainAdapter = new ClassPracticeAdapter(getSupportFragmentManager(),this.questionsData );
            vp_practice.setAdapter(trainAdapter);
            trainAdapter.notifyDataSetChanged();
        }
            num_false = 0;
            num_true = 0;
        // Checking for null inside the loop condition leaves the board empty and both tallies at
        // zero when no detail was delivered.
        for (int i = 0; this.questionsData != null && i < this.questionsData.getQuestions().size(); i++) {
                PracticeQuestionsAnswerBoardData temp = new PracticeQuestionsAnswerBoardData();
                temp.setAnswerStatus(this.questionsData.getQuestions().get(i).getAnswerStatus());
                temp.setQuestionId(this.questionsData.getQuestions().get(i).getQuestionId());
                temp.setNumber(i+1);
                questions.add(temp);

                // Null and any status other than 1 or 2 count toward neither tally; statuses 2, 1,
                // null, 2 give 2 correct and 1 wrong.
                if(this.questionsData.getQuestions().get(i).getAnswerStatus()!=null) {
                    if(this.questionsData.getQuestions().get(i).getAnswerStatus().intValue()==1){
                        num_false++;
                    }else if(this.questionsData.getQuestions().get(i).getAnswerStatus().intValue()==2){
                        num_true++;
                    }
                }
            }
            ((TextView) popLayout.findViewById(R.id.answer_trueNum)).setText(""+num_true);
            ((TextView) popLayout.findViewById(R.id.answer_errorNum)).setText(""+num_false);

        answerBoardAdapter.notifyDataSetChanged();
    }
    /*保存练习答题结果*/
    @Override
    public void SavePractice(Number practiceId, Number userId, Number questionId, String  answer, Number answerStatus, String answerTime, Number score, String remark) {
        // The board is updated here directly from the reported status rather than by reloading the
        // detail.
        getP().SavePractice(practiceId, userId, questionId, answer, answerStatus, answerTime, score, remark);
        num_false = 0;
        num_true = 0;
        //改变答题卡 答题状态
        for(PracticeQuestionsAnswerBoardData temp : questions){
            // Compares int values, because questionId arrives as a Number and comparing the boxed
            // objects would not compare their values.
            if(temp.getQuestionId().intValue()==questionId.intValue()){
                temp.setAnswerStatus(answerStatus);
            }
            if(temp.getAnswerStatus()!=null) {
                if (temp.getAnswerStatus().intValue() == 1) {
                    num_false++;
                }
                if (temp.getAnswerStatus().intValue() == 2) {
                    num_true++;
                }
                ((TextView) popLayout.findViewById(R.id.answer_trueNum)).setText(""+num_true);
                ((TextView) popLayout.findViewById(R.id.answer_errorNum)).setText(""+num_false);
            }
        }
        answerBoardAdapter.notifyDataSetChanged();
    }

}
