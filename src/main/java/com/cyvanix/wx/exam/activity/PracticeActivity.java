/*
 * Runs a practice session for one question category. Questions are fetched for the category and
 * user, shown one per page in a ViewPager, and summarised in a popup answer board that counts
 * wrong and correct answers. setMockPracticeQuestionsData rebuilds everything from fetched data.
 * SavePractice, called through PracticeFragment.MyListener, forwards each answer to the presenter
 * and updates the board. Both paths use popLayout and answerBoardAdapter, so InitPop must run
 * before any data arrives.
 */
package com.cyvanix.wx.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyvanix.wx.exam.adapter.PracticeAdapter;
import com.cyvanix.wx.exam.fragment.PracticeFragment;
import com.cyvanix.wx.exam.model.MockPracticeQuestionsData;
import com.cyvanix.wx.exam.model.PracticeQuestionsAnswerBoardData;
import com.cyvanix.wx.exam.present.PracticePresent;

import java.util.ArrayList;
import java.util.List;

public class PracticeActivity extends BaseActivity<PracticePresent> implements PracticeFragment.MyListener {

    private Integer categoryId;
    private Integer uid;
    /**
     * Counts of wrong (status 1) and correct (status 2) answers. They are recomputed from scratch
     * on every update rather than incremented.
     */
    int num_true = 0;
    int num_false = 0;
    PracticeAdapter trainAdapter;
    AnswerBoardAdapter answerBoardAdapter;
    ViewPager vp_practice;
    RecyclerView rv_chose;
    LinearLayout l_layout;
    MockPracticeQuestionsData questionsData;
    /**
     * Backing list of answerBoardAdapter. It is cleared and refilled, never replaced, so the
     * adapter keeps seeing changes after notifyDataSetChanged.
     */
    List<PracticeQuestionsAnswerBoardData> questions = new ArrayList<>();
    View popLayout;
    PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }

    @Override
    public PracticePresent newP() {
        return new PracticePresent();
    }

    @Override
    public void getNetData() {
        getP().getMockPracticeQuestions(categoryId, uid);
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("专项练习");
        // The card button in the toolbar shows the answer board at the bottom and dims the window
        // to half opacity.
        topBar.addRightImageButton(R.mipmap.card_24, R.id.topBar_for_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        hideLoading();
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", 0);
        // The uid extra arrives as a string, and Integer.valueOf throws NumberFormatException if
        // it is missing or not a number. categoryId falls back to 0 when absent.
        uid = Integer.valueOf(intent.getStringExtra("uid"));
        vp_practice = findViewById(R.id.vp_practice);
        l_layout = findViewById(R.id.ll_layout);
        InitPop();
        getNetData();

    }

    private void InitPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popLayout = inflater.inflate(R.layout.popwindow_answerboard, null);
        rv_chose = popLayout.findViewById(R.id.exam_chose);
        rv_chose.setLayoutManager(new GridLayoutManager(context, 7));
        answerBoardAdapter = new AnswerBoardAdapter(R.layout.item_answer_board, questions);
        rv_chose.setAdapter(answerBoardAdapter);
        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
                // Board positions match pager pages one to one because entries are added in
                // question order. Tapping the cell at position 2 shows the third question.
                vp_practice.setCurrentItem(position);
            }
        });
        popupWindow = new PopupWindow(popLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Restores full opacity on every dismissal, including outside touches and the back key,
        // not only the item and hide-button paths.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        Button btn_hide = popLayout.findViewById(R.id.btn_hide);
        btn_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Alpha applies to the whole activity window, so 0.5 dims everything behind the popup and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void setMockPracticeQuestionsData(MockPracticeQuestionsData data) {
        this.questionsData = data;
        questions.clear();
        if (this.questionsData != null) {
            // With null data the pager keeps its previous adapter. The board list is still emptied
            // and both counts reset to 0.
            trainAdapter = new PracticeAdapter(getSupportFragmentManager(), this.questionsData.getQuestions());
            vp_practice.setAdapter(trainAdapter);
            trainAdapter.notifyDataSetChanged();
        }
        num_true = 0;
        num_false = 0;
        // answer status: 1 = wrong, 2 = correct
        for (int i = 0; this.questionsData != null && i < this.questionsData.getQuestions().size(); i++) {
            PracticeQuestionsAnswerBoardData boardData = new PracticeQuestionsAnswerBoardData();
            boardData.setAnswerStatus(this.questionsData.getQuestions().get(i).getAnswerStatus());
            boardData.setQuestionId(this.questionsData.getQuestions().get(i).getQuestionId());
            // Numbers start at 1 for display, while the pager position stays i. Example: statuses
            // 1, 2, null, 2 give one wrong and two correct, and the null question counts as
            // neither.
            boardData.setNumber(i + 1);
            questions.add(boardData);
            if (this.questionsData.getQuestions().get(i).getAnswerStatus() != null) {
                if (this.questionsData.getQuestions().get(i).getAnswerStatus().intValue() == 1) {
                    num_false++;
                } else if (this.questionsData.getQuestions().get(i).getAnswerStatus().intValue() == 2) {
                    num_true++;
                }
            }
        }
        // Counts go into the popup's labels even while it is hidden, so they are current when it
        // next opens.
        TextView tv_true = popLayout.findViewById(R.id.answer_trueNum);
        tv_true.setText(num_true + "");
        TextView tv_errror = popLayout.findViewById(R.id.answer_errorNum);
        tv_errror.setText(num_false + "");
        answerBoardAdapter.notifyDataSetChanged();
    }

    @Override
    public void SavePractice(Number examId, Number userId, Number questionId, String questionType, Number answerStatus, String answer, Number score, String remark) {

        // The presenter receives the answer, and the board below is updated locally from the same
        // values.
        getP().SavePractice(examId, userId, questionId, questionType, answerStatus, answer, score, remark);
        num_false = 0;
        num_true = 0;
        for (PracticeQuestionsAnswerBoardData boardData : questions) {
            // Entries are matched on the int value of questionId, so every entry needs a non-null
            // questionId. Example: answering question 5 with status 2 after it had none raises the
            // correct count by one.
            if (boardData.getQuestionId().intValue() == questionId.intValue()) {
                boardData.setAnswerStatus(answerStatus);
            }
            if (boardData.getAnswerStatus() != null) {
                if (boardData.getAnswerStatus().intValue() == 1) {
                    num_false++;
                }
                if (boardData.getAnswerStatus().intValue() == 2) {
                    num_true++;
                }
                // Labels are refreshed inside the loop for each entry that has a status. Entries
                // without one add nothing, so the last refresh already holds the full counts.
                TextView tv_true = popLayout.findViewById(R.id.answer_trueNum);
                tv_true.setText(num_true + "");
                TextView tv_errror = popLayout.findViewById(R.id.answer_errorNum);
                tv_errror.setText(num_false + "");
            }
        }


        answerBoardAdapter.notifyDataSetChanged();
    }
}
