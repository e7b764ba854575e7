/*
 * Runs a timed exam. initData reads the exam and user ids, wires the question ViewPager, the
 * top-bar countdown and the answer-board popup, then asks the presenter for the questions.
 * setExamQuestionsData builds one answer record and one board cell per question and starts the
 * countdown. SaveExamination is called back from the question fragments and updates both lists and
 * the answered count. Submitting, whether confirmed from the board or forced when the countdown
 * ends, goes through UpAnswer, which totals the answers and hands them to the presenter;
 * SaveExamResult then opens the result screen and closes this one.
 */
package com.cyvanix.wx.exam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.adapter.ExamAnswerBoardAdapter;
import com.cyvanix.wx.exam.adapter.ExaminationAdapter;
import com.cyvanix.wx.exam.fragment.ExaminationFragment;
import com.cyvanix.wx.exam.model.ExamAnswerDetailData;
import com.cyvanix.wx.exam.model.ExamQuestionsData;
import com.cyvanix.wx.exam.model.ExaminationAnswerBoardData;
import com.cyvanix.wx.exam.model.SaveExamResultData;
import com.cyvanix.wx.exam.present.ExaminationPresent;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/*
考试答题页面：按题目翻页作答，倒计时结束或手动交卷后上传考试结果
 */
public class ExaminationActivity extends BaseActivity<ExaminationPresent> implements ExaminationFragment.MyListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }

    @Override
    public void getNetData() {
        getP().examQuestions(examId, uid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("考试");
        // The board icon shows the popup at the bottom of ll_layout and dims the window; the
        // popup's dismiss listener undoes the dimming.
        topBar.addRightImageButton(R.mipmap.card_24, R.id.topBar_for_practice)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹出答题卡
                        popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                });

        //创建子布局
        view = (CountdownView) getLayoutInflater().inflate(R.layout.item_returntime, topBar, false);
        //添加到TopBar
        topBar.addRightView(view, R.id.topBar_for_returntime, topBar.generateTopBarTextButtonLayoutParams());

        //倒计时结束自动交卷
        view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                UpAnswer();
            }
        });

        Intent intent = getIntent();//获取id值
        // Both ids arrive as string extras; Integer.valueOf throws NumberFormatException if either
        // is missing or not a number.
        examId = Integer.valueOf(intent.getStringExtra("examId"));
        uid = Integer.valueOf(intent.getStringExtra("uid"));

        vp_practice = (ViewPager) findViewById(R.id.vp_practice);//问题viewpager
        // Opens the answer board when the user swipes left again on the last question, where the
        // ViewPager has no further page. It returns false in every case so the ViewPager still
        // handles each event itself.
        vp_practice.setOnTouchListener(new View.OnTouchListener() {

            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // There is no adapter until the questions arrive, so there is no last page to test
                // yet.
                if (null == trainAdapter) {
                    return false;
                }
                //达到最后一页
                if (vp_practice.getCurrentItem() == trainAdapter.getCount() - 1) {

                    // Zero means no gesture is being tracked; the first event seen on the last
                    // page only stores its start point.
                    if (lastX == 0 || lastY == 0) {
                        lastX = event.getX();
                        lastY = event.getY();
                        return false;
                    }
                    //在最后一页继续向左滑动时弹出答题卡
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float yDistance = event.getY() - lastY;
                        float xDistance = event.getX() - lastX;
                        if (Math.abs(yDistance) < Math.abs(xDistance) &&
                                Math.abs(xDistance) > ViewConfiguration.get(context).getScaledTouchSlop()
                                && xDistance < 0) {
                            XLog.d("showDialog", "显示", new Object[0]);
                            if (popupWindow.isShowing()) return false;

                            popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                        // Resetting to zero makes the next gesture record a fresh start point.
                        lastX = 0;
                        lastY = 0;
                    }
                }

                return false;
            }
        });
        vp_practice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is the popup's anchor, so it must be set before anything can show the popup.
        l_layout = (LinearLayout) findViewById(R.id.ll_layout);

        // 初始化答题卡弹窗
        InitPop();

        getNetData();
    }

    CountdownView view;
    /**
     * Number of board cells with a non-zero status; SaveExamination recounts it from scratch.
     */
    private int hasAnswer = 0;
    private int totalScore = 0;
    /**
     * Exam duration in minutes: the countdown starts at totalTime*60000 ms, and UpAnswer works
     * with totalTime*60 seconds.
     */
    private int totalTime = 0;


    /**
     * 答题卡弹窗初始化
     */

    private void InitPop() {
        //init the view at first
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Builds the answer-board popup once. Its grid adapter shares the questions list, so later
        // changes to that list only need notifyDataSetChanged to appear.
        popLayout = mLayoutInflater.inflate(R.layout.popwindow_examanswerboard, null);

        /** all buttons in popupwindow*/
        Button btn_hide = popLayout.findViewById(R.id.btn_up_and_look);//交卷
        btn_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击交卷，弹出确认对话框
                showUPDialog();
            }
        });

        rv_chose = (RecyclerView) popLayout.findViewById(R.id.exam_chose);
        // Seven board cells per row.
        rv_chose.setLayoutManager(new GridLayoutManager(context, 7));
        answerBoardAdapter = new ExamAnswerBoardAdapter(R.layout.item_answer_board, questions);
        rv_chose.setAdapter(answerBoardAdapter);
        // Board cells follow question order, so a tapped cell's position is also the ViewPager
        // page of that question.
        answerBoardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //点击关闭popupwindow，跳转ViewPager
                popupWindow.dismiss();
                backgroundAlpha(1f);
                vp_practice.setCurrentItem(position);
            }
        });

        //设置popupwindow的大小
        int width = -1;
        // -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT values, giving full width
        // and a height fitted to the content.
        int height = -2;
        //生成
        popupWindow = new PopupWindow(popLayout, width, height);
        // 设置出现的动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Every way of closing the popup passes through here, so the window brightness is restored
        // on each dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);

            }
        });

        Button btn_return = popLayout.findViewById(R.id.btn_hide);//答题卡返回
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭popupwindow
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 此处的弹窗仅显示一个提示信息和提交或者取消按钮
     */

    private void showUPDialog() {
        // The message names the unanswered count; for example, 20 questions with hasAnswer at 17
        // shows 3.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (questions.size() == hasAnswer) {
            builder.setMessage("确定交卷吗？");
        } else {
            builder.setMessage("您还有" + (questions.size() - hasAnswer) + "道题没答，确定交卷吗？");
        }
        //确定键添加和设置监听事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The answers are sent before the popup closes; this screen stays open until
                // SaveExamResult finishes it.
                UpAnswer();

                popupWindow.dismiss();
            }
        });
        //取消键添加和设置监听事件
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        //创建确认对话框
        AlertDialog quitDialog = builder.create();
        quitDialog.show();
    }

    private void showQuitUpDialog() {
        // Both back paths ask first. Confirming finishes the screen without sending anything, so
        // the answers given so far are dropped.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出吗？");
        //确定键添加和设置监听事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                //不上传答案直接退出
                popupWindow.dismiss();
            }
        });
        //取消键添加和设置监听事件
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        //创建确认对话框
        AlertDialog quitDialog = builder.create();
        quitDialog.show();
    }

    /**
     * 试卷上传函数，返回结果
     */


    public void UpAnswer() {
       // Elapsed time is the exam length minus the countdown's remaining seconds. Example:
       // totalTime 90 gives 5400 s; with 1:15:00 left (4500 s), 900 s have been used. That formats
       // as 0:15:0, because the parts are not zero-padded.
       long timestamp = System.currentTimeMillis();
        //剩余秒数
        String resText = ((view.getHour()) * 60 * 60 + (view.getMinute()) * 60 + view.getSecond()) + "";
        int useHour = ((totalTime*60)  - Integer.valueOf(resText))/3600;
        int useMinute = (((totalTime*60) - Integer.valueOf(resText))%3600)/60;
        int useSecond = (((totalTime*60) - Integer.valueOf(resText))%3600)%60;
        String timeuse = useHour + ":" + useMinute + ":" + useSecond;
        //提取所有题目分数
        int score = 0;
        int trueNum = 0;
        // State 2 counts as correct. The score added is whatever SaveExamination stored, which is
        // zero unless the state was 2, and zero for untouched questions.
        for (ExamAnswerDetailData i : examAnswerDetail) {
            if (i.getState() != null && i.getState().intValue() == 2) {
                trueNum++;
            }
            score += i.getScore().intValue();
        }
        // A whole-number percentage, truncated: 7 correct out of 9 gives 700/9 = 77. An empty list
        // gives 0 instead of dividing by zero.
        int trueRate = examAnswerDetail.isEmpty() ? 0 : trueNum * 100 / examAnswerDetail.size();
        int numAll = Integer.valueOf(score);
        // The same millisecond timestamp is passed three times, twice as text and once as a long.
        getP().SaveExamResult(uid, examId, numAll, timeuse, trueRate, trueNum, "" + timestamp, timestamp, "" + timestamp, examAnswerDetail);
    }


    /**
     * 设置屏幕的背景透明度或亮度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0 to 1: it is 0.5 while the board is open and 1 to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public ExaminationPresent newP() {
        return new ExaminationPresent();
    }


    /**
     * Opens the result screen with the exam id and the current user's id, which that screen parses
     * from string extras with Integer.valueOf. finish() keeps back from returning to the submitted
     * exam.
     */
    public void SaveExamResult(SaveExamResultData data) {
        //跳转到考试结果页面
        Intent intent = new Intent(this, ExaminationResultActivity.class);
        intent.putExtra("examId", examId + "");
        intent.putExtra("uid", UserInfoManager.getInstance().getUid());
        startActivity(intent);
        finish();
    }

    ExamQuestionsData questionsData;
    /**
     * One answer record per question, in question order; UpAnswer sends the whole list.
     */
    List<ExamAnswerDetailData> examAnswerDetail = new ArrayList<>();

    /**
     * Handles the loaded questions. A null result leaves the board empty and stops; otherwise a
     * new pager adapter is set and, if a duration is given, the countdown starts.
     */
    public void setExamQuestionsData(ExamQuestionsData data) {
        this.questionsData = data;
        questions.clear();
        if (this.questionsData != null) {

            trainAdapter = new ExaminationAdapter(getSupportFragmentManager(), questionsData);
            vp_practice.setAdapter(trainAdapter);
            trainAdapter.notifyDataSetChanged();
        } else {
            answerBoardAdapter.notifyDataSetChanged();
            return;
        }

        if (questionsData.getTotalScore() != null) {
            totalScore = questionsData.getTotalScore().intValue();
        }
        if(questionsData.getExamDuration() != null) {
            totalTime = questionsData.getExamDuration().intValue();
            // The duration is in minutes, so 90 becomes 5,400,000 ms. With no duration the
            // countdown never starts and cannot auto-submit.
            view.start(totalTime * 1000 * 60);
        }

        // Each question gets an unanswered record (empty answer, zero state and score) and a board
        // cell numbered from 1 with status 0.
        for (int j = 0; j < questionsData.getQuestions().size(); j++) {
            ExamAnswerDetailData examAnswerDetailData = new ExamAnswerDetailData(examId,
                    questionsData.getQuestions().get(j).getQuestionId(), "", 0, 0);
            examAnswerDetail.add(examAnswerDetailData);
            ExaminationAnswerBoardData examinationAnswerBoardData = new ExaminationAnswerBoardData();
            examinationAnswerBoardData.setQuestionScore(questionsData.getQuestions().get(j).getQuestionScore());
            examinationAnswerBoardData.setQuestionId(questionsData.getQuestions().get(j).getQuestionId());
            examinationAnswerBoardData.setNumber(j + 1);
            examinationAnswerBoardData.setAnswerStatus(0);
            questions.add(examinationAnswerBoardData);
        }
        ((TextView) popLayout.findViewById(R.id.answer_before)).setText("" + (questions.size() - hasAnswer));
        ((TextView) popLayout.findViewById(R.id.answer_over)).setText("" + (hasAnswer));
        answerBoardAdapter.notifyDataSetChanged();
    }

    /**
     * Records one answer reported by a question fragment. Only state 2 keeps the given score; any
     * other state stores 0.
     */
    @Override
    public void SaveExamination(Number question_id, String student_answer, Number state, int score) {
        //更改 state 存储状态
        for (ExamAnswerDetailData item : examAnswerDetail) {
            if (item.getQuestionId().intValue() == question_id.intValue()) {
                item.setStudentAnswer(student_answer);
                item.setState(state);
                if (state.intValue() == 2) {
                    item.setScore(score);
                } else {
                    item.setScore(0);
                }
            }
        }
        // The answered count is rebuilt from scratch, so answering the same question again is not
        // counted twice. For example, 3 of 10 answered plus a new one gives 4 answered and 6 left.
        int over = 0;
        for (ExaminationAnswerBoardData item : questions) {
            if (item.getQuestionId().intValue() == question_id.intValue()) {
                item.setAnswerStatus(state);
            }
            if (item.getAnswerStatus() != null && item.getAnswerStatus().intValue() != 0) {
                over++;
            }
        }
        answerBoardAdapter.notifyDataSetChanged();
        hasAnswer = over;
        ((TextView) popLayout.findViewById(R.id.answer_before)).setText("" + (questions.size() - hasAnswer));
        ((TextView) popLayout.findViewById(R.id.answer_over)).setText("" + (hasAnswer));
    }

    /***
     * 对返回键进行拦截
     */

    @Override
    public void onBackPressedSupport() {

        // The back key asks for confirmation instead of closing the exam directly.
        showQuitUpDialog();
    }

    /**
     * 对返回键进行拦截二
     *
     * @return
     */

    @Override
    protected boolean onTopLeftBack() {
        showQuitUpDialog();
        return true;
    }


    private Integer examId;
    /**
     * The chained assignment sets both ids to 0 until initData parses the extras.
     */
    private Integer uid = examId = 0;

    /**
     * 成员变量初始化
     */

    ExamAnswerBoardAdapter answerBoardAdapter;
    /**
     * Shared with answerBoardAdapter; position i holds the cell numbered i+1.
     */
    List<ExaminationAnswerBoardData> questions = new ArrayList<>();

    View popLayout;
    LinearLayout l_layout;
    PopupWindow popupWindow;

    ViewPager vp_practice;
    TextView returnTime;

    RecyclerView rv_chose;

    ExaminationAdapter trainAdapter;
}
