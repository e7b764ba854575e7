/*
 * Shows one practice question, lets the student pick options, and hands the graded answer to the
 * host activity for saving. bindUI reads the ids from the arguments, builds the answer popup and
 * starts both data requests. The two public setters then fill the option list, the title and the
 * popup from the loaded question and its analysis. Single-choice (type 1) and true/false (type 3)
 * questions keep one chosen index in singleChose, and multiple-choice (type 2) keeps a sorted
 * letter string in MoreChose. ItemChildClick updates that state and the popup, and
 * UpdataStudentAnswer grades and reports it when the "more" button is tapped and whenever the
 * fragment pauses.
 */
package com.cyvanix.wx.exam.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.model.PracticeQuestionData;
import com.cyvanix.wx.exam.present.PracticeFragmentPresent;
import com.cyvanix.wx.exam.utils.ParseHtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeFragment extends BaseFragment<PracticeFragmentPresent> {
    @BindView(R.id.exam_type)
    TextView tv_type;
    @BindView(R.id.exam_num)
    TextView tv_nowNum;
    @BindView(R.id.exan_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.exam_title)
    TextView tv_title;
    @BindView(R.id.exam_chose)
    RecyclerView rv_chose;
    @BindView(R.id.buttonToMore)
    Button btn_more;
    @BindView(R.id.llLayout)
    LinearLayout l_layout;


    /**
     * Created again in setQuestionDetailData for each question type; it stays null until question
     * detail arrives.
     */
    private PracticeExamAdapter trainAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list instance.
     */
    List<PracticeExamDatas> dataList = new ArrayList<>();
    /**
     * Correct letter for types 1 and 3. For type 3 the server value "1"/"2" is mapped to "A"/"B"
     * so it compares directly with the letter made from singleChose.
     */
    private String trueAnswer = "";
    /**
     * Correct answer for type 2, compared to MoreChose by exact string equality, so letter order
     * matters.
     */
    private String trueMoreAnswer = "";
    private String analysisData = "";
    /**
     * Zero-based index of the chosen row for types 1 and 3, where -1 means nothing is chosen.
     * Adding 65 gives the letter, for example 2 becomes 'C'.
     */
    private int singleChose = -1;
    /**
     * Letters chosen in a type 2 question, kept in ascending order by ItemChildClick. For example,
     * tapping C and then A gives "AC".
     */
    private String MoreChose = "";
    private int singleMark = 0;
    private int questionId;
    //题目类型
    private int questionType;

    /**
     * Zero-based position of this question; it is shown as nowNum + 1.
     */
    private int nowNum;
    private int totalNum;
    private int uid;
    private int practiceId;
    private PracticeQuestionData detailDate;
    /**
     * Popup and its content view, created by InitPop. The setters and ItemChildClick write into
     * popLayout, so InitPop must run before them.
     */
    PopupWindow popupWindow;
    View popLayout;

    private MyListener myListener;

    //由宿主activity实现，用于保存练习答案
    public interface MyListener {
        /**
         * state is 0 when nothing is chosen, 1 when the answer is wrong and 2 when it is right.
         * time carries the same millisecond value as timeMillis, as a string.
         */
        void SavePractice(Number uid, Number practiceId, Number questionId, String studentAnswer, Number state, String time, Number timeMillis, String remark);

    }


    public PracticeFragment() {
    }

    /**
     * Packs the ids into the arguments Bundle, which bindUI reads back. KnowledgeId is stored
     * under "questionId", and every key here must match the key bindUI reads.
     */
    public static PracticeFragment create(int KnowledgeId, int practiceId, int uid, int nowNum, int totalNum) {
        PracticeFragment practiceFragment = new PracticeFragment();
        Bundle args = new Bundle();
        args.putInt("questionId", KnowledgeId);
        args.putInt("practiceId", practiceId);
        args.putInt("uid", uid);
        args.putInt("nowNum", nowNum);
        args.putInt("totalNUm", totalNum);
        practiceFragment.setArguments(args);
        return practiceFragment;
    }

    @Override
    public void getNetData() {
        // Relies on practiceId, questionId and uid already being read from the arguments, which is
        // why bindUI calls this last.
        getP().GetPracticeQuestion(practiceId, questionId, uid);
        getP().GetQuestionAnalysis(questionId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View view) {
        // Reads the arguments, sets up the option list and the popup, and then loads the data.
        // InitPop has to come before getNetData because the data setters write into popLayout.
        super.bindUI(view);
        Bundle bundle = getArguments();
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        // The key's spelling must stay identical to the one used in create, or totalNum reads as
        // 0.
        totalNum = bundle.getInt("totalNUm");
        practiceId = bundle.getInt("practiceId");
        tv_nowNum.setText("" + (nowNum + 1));
        tv_totalNum.setText("" + (totalNum));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(linearLayoutManager);
        InitPop();
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup at the bottom and dims the window; the dismiss listener set in
                // InitPop restores it. The current answer is saved on each tap.
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                UpdataStudentAnswer();

            }
        });
        getNetData();
    }

    //更新学生答案信息
    public void UpdataStudentAnswer() {
        // Before question detail arrives, questionType is 0 and no branch runs, so nothing is
        // saved. Type 1 sends the letter, for example singleChose 1 gives "B", saved with state 2
        // when trueAnswer is "B".
        if (questionType == 1) {
            Long nowTime = System.currentTimeMillis();
            // The host activity must implement MyListener, otherwise this cast throws
            // ClassCastException.
            myListener = (MyListener) getActivity();
            if (singleChose >= 0) {
                if (trueAnswer.equals(String.valueOf((char) (singleChose + 65)))) {
                    myListener.SavePractice(uid, practiceId, questionId, String.valueOf((char) (singleChose + 65)), 2, "" + nowTime, nowTime, "");
                } else {
                    myListener.SavePractice(uid, practiceId, questionId, String.valueOf((char) (singleChose + 65)), 1, "" + nowTime, nowTime, "");
                }
            } else {
                // With no choice made, an empty answer is saved with state 0.
                myListener.SavePractice(uid, practiceId, questionId, "", 0, "" + nowTime, nowTime, "");
            }
        } else if (questionType == 2) {
            Long nowTime = System.currentTimeMillis();
            myListener = (MyListener) getActivity();
            if (MoreChose != null && !MoreChose.isEmpty()) {

                // Exact comparison, so "AC" matches a true answer of "AC" but not "CA". MoreChose
                // is sorted for this reason.
                if (trueMoreAnswer.equals(MoreChose)) {
                    myListener.SavePractice(uid, practiceId, questionId, MoreChose, 2, "" + nowTime, nowTime, "");
                } else {
                    myListener.SavePractice(uid, practiceId, questionId, MoreChose, 1, "" + nowTime, nowTime, "");
                }
            } else {
                myListener.SavePractice(uid, practiceId, questionId, "", 0, "" + nowTime, nowTime, "");
            }
        } else if (questionType == 3) {
            // True/false compares by letter but saves the server's numeric form: index 0 becomes
            // "1" and index 1 becomes "2".
            Long nowTime = System.currentTimeMillis();

            myListener = (MyListener) getActivity();
            if (singleChose >= 0) {
                if (trueAnswer.equals(String.valueOf((char) (singleChose + 65)))) {
                    myListener.SavePractice(uid, practiceId, questionId, "" + (singleChose + 1), 2, "" + nowTime, nowTime, "");
                } else {
                    myListener.SavePractice(uid, practiceId, questionId, "" + (singleChose + 1), 1, "" + nowTime, nowTime, "");
                }
            } else {
                myListener.SavePractice(uid, practiceId, questionId, "", 0, "" + nowTime, nowTime, "");
            }
        }

    }

    /**
     * Handles a tap on option row i. For single choice and true/false, tapping the selected row
     * again clears it, and any other tap moves the highlight there. For multiple choice, each tap
     * toggles one letter. Afterwards the popup's "my answer" text is updated and colored by
     * whether it matches the true answer.
     */
    private void ItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (questionType == 1 || questionType == 3) {//单选题和判断题
            if (singleChose == i) {//再次点击为不选
                TextView chose = view.findViewById(R.id.tv_chose);
                chose.setBackground(chose.getContext().getResources().getDrawable(R.drawable.nochose_board));
                chose.setTextColor(chose.getContext().getResources().getColor(R.color.color888888));
                singleChose = -1;
            } else {
                singleChose = i;
                // Resets every row before highlighting the tapped one. getViewByPosition returns
                // null for rows that have no view, and those rows are skipped.
                for (int j = 0; j < adapter.getItemCount(); j++) {
                    TextView chose = (TextView) trainAdapter.getViewByPosition(rv_chose, j, R.id.tv_chose);
                    if (chose != null) {
                        chose.setBackground(chose.getContext().getResources().getDrawable(R.drawable.nochose_board));
                        chose.setTextColor(chose.getContext().getResources().getColor(R.color.color888888));
                    }
                }
                TextView chose = view.findViewById(R.id.tv_chose);
                chose.setBackground(chose.getContext().getResources().getDrawable(R.drawable.chose_board));
                chose.setTextColor(chose.getContext().getResources().getColor(R.color.white));

            }
            // A cleared choice shows a blank answer in the popup instead of a letter.
            if (singleChose >= 0) {
                char chose = (char) (singleChose + 65);
                TextView textView = popLayout.findViewById(R.id.answer_my);
                textView.setText(String.valueOf(chose));
                if (String.valueOf(chose).equals(trueAnswer)) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color347740));
                } else {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorF69100));
                }
            } else {
                TextView textView = popLayout.findViewById(R.id.answer_my);
                textView.setText(" ");

            }
        } else if (questionType == 2) {//多选题
            // The row position gives the letter, for example position 3 gives 'D'.
            char chose = (char) (i + 65);
            String string = String.valueOf(chose);
            if (MoreChose.contains(string)) {
                TextView TV_chose = view.findViewById(R.id.tv_chose);
                TV_chose.setBackground(TV_chose.getContext().getResources().getDrawable(R.drawable.nochose_more_board));
                TV_chose.setTextColor(TV_chose.getContext().getResources().getColor(R.color.color888888));
                // The letter is a single uppercase character, so replaceAll removes exactly that
                // letter wherever it appears.
                MoreChose = MoreChose.replaceAll(string, "");
            } else {
                TextView TV_chose = view.findViewById(R.id.tv_chose);
                TV_chose.setBackground(TV_chose.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                TV_chose.setTextColor(TV_chose.getContext().getResources().getColor(R.color.white));
                MoreChose = (new StringBuffer(MoreChose).append(String.valueOf(chose)).toString());
                MoreChose.toUpperCase();
                // Sorting the characters makes the result independent of tap order. For example,
                // "C" plus "A" gives "CA", which sorts to "AC".
                char[] charArray = MoreChose.toCharArray();
                Arrays.sort(charArray);
                String s = String.copyValueOf(charArray);
                MoreChose = s;
            }
            // After every letter is deselected, MoreChose is "" rather than null, so this branch
            // shows an empty string colored as a mismatch.
            if (MoreChose != null) {
                TextView textView = popLayout.findViewById(R.id.answer_my);
                textView.setText(MoreChose);

                if (MoreChose.equals(trueMoreAnswer)) {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color347740));
                } else {
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorF69100));
                }
            } else {
                TextView textView = popLayout.findViewById(R.id.answer_my);
                textView.setText(" ");
            }
        }
    }

    private void InitPop() {
        //利用layoutInflater得到View
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // Inflated once per view setup. popLayout stays the single holder of the answer, my-answer
        // and analysis text views.
        popLayout = layoutInflater.inflate(R.layout.popwindow_practice, null);
        //将view传入到popupWindow里面
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopuWindow。
        popupWindow.setOutsideTouchable(true);
        // Being focusable and touchable outside lets a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //销毁的时候页面变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup was shown, however it was closed.
                backgroundAlpha(1.0f);
            }
        });

        // The hide button only dismisses the popup; the onDismiss listener then restores
        // brightness.
        Button btnhide = popLayout.findViewById(R.id.btn_hide);
        btnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {

        // The alpha applies to the whole activity window: 0.5 while the popup is open and 1.0
        // after it is dismissed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public PracticeFragmentPresent newP() {
        return new PracticeFragmentPresent();
    }

    //更新数据源

    public void setQuestionDetailData(PracticeQuestionData practiceQuestionDetailData) {
        // Builds the adapter and the rows for the question type and fills the popup from the
        // detail. A null question type changes nothing, and questionType stays 0.
        this.detailDate = practiceQuestionDetailData;
        if (detailDate.getQuestionType() != null) {
            questionType = detailDate.getQuestionType();
            if (this.detailDate.getQuestionType() == 1) {
                tv_type.setText("【单选题】");
                // Single-choice and true/false use the same row layout, and multiple-choice uses
                // its own.
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);
                if (this.detailDate.getTrueAnswer() != null) {
                    trueAnswer = (this.detailDate.getTrueAnswer());
                    TextView textView = popLayout.findViewById(R.id.answer_true);
                    textView.setText(trueAnswer);
                }
                // Maps a saved letter to its index, for example "C" gives 2. Only A to F are
                // recognized; any other value leaves singleChose at -1.
                if (detailDate.getStudentAnswer() != null) {
                    List<String> strings = new ArrayList<>();
                    strings.add("A");
                    strings.add("B");
                    strings.add("C");
                    strings.add("D");
                    strings.add("E");
                    strings.add("F");
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).equals(detailDate.getStudentAnswer())) {
                            singleChose = i;
                        }
                    }
                    if (singleChose >= 0) {
                        char chose = (char) (singleChose + 65);
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(String.valueOf(chose));
                        if (String.valueOf(chose).equals(trueAnswer)) {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color347740));
                        } else {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    } else {
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(" ");

                    }
                }
                if (this.detailDate.getOptions() != null) {
                    try {
                        // Options arrive as a JSON array of objects, and each row takes the first
                        // key of its object as the letter and that key's value as the text. An
                        // object with no keys makes it.next() throw NoSuchElementException.
                        JSONArray jsonArray = new JSONArray(this.detailDate.getOptions());
                        // Cleared in place so the adapter attached above keeps the same list.
                        dataList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            PracticeExamDatas practiceExamDatas = new PracticeExamDatas();
                            Iterator it = jsonObject.keys();
                            String chose = (String) it.next();
                            practiceExamDatas.setChose(chose);
                            String choseInfo = jsonObject.getString(chose);
                            practiceExamDatas.setChoseInfo(choseInfo);
                            practiceExamDatas.setQuestionType(1);

                            if (detailDate.getStudentAnswer() != null) {
                                practiceExamDatas.setStudentAnswer(detailDate.getStudentAnswer());
                            } else {
                                practiceExamDatas.setStudentAnswer("");
                            }
                            dataList.add(practiceExamDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (this.detailDate.getQuestionType() == 2) {
                tv_type.setText("【多选题】");
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_more_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);
                if (this.detailDate.getTrueAnswer() != null) {
                    trueMoreAnswer = this.detailDate.getTrueAnswer();
                    TextView textView = popLayout.findViewById(R.id.answer_true);
                    textView.setText(trueMoreAnswer);
                }
                if (detailDate.getStudentAnswer() != null) {
                    // The saved answer is taken as the selection string as it stands; it is not
                    // sorted here before being compared with trueMoreAnswer.
                    MoreChose = detailDate.getStudentAnswer();
                    if (MoreChose != null) {
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(detailDate.getStudentAnswer());
                        if (String.valueOf(detailDate.getStudentAnswer()).equals(trueMoreAnswer)) {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color347740));
                        } else {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    } else {
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(" ");
                    }
                }
                if (this.detailDate.getOptions() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(this.detailDate.getOptions());
                        dataList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            PracticeExamDatas practiceExamDatas = new PracticeExamDatas();
                            Iterator it = jsonObject.keys();
                            String chose = (String) it.next();
                            practiceExamDatas.setChose(chose);
                            String choseInfo = jsonObject.getString(chose);
                            practiceExamDatas.setChoseInfo(choseInfo);
                            practiceExamDatas.setQuestionType(2);
                            if (detailDate.getStudentAnswer() != null) {
                                practiceExamDatas.setStudentAnswer(detailDate.getStudentAnswer());
                            } else {
                                practiceExamDatas.setStudentAnswer("");
                            }

                            dataList.add(practiceExamDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (this.detailDate.getQuestionType() == 3) {
                tv_type.setText("【判断题】");
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);
                if (this.detailDate.getTrueAnswer() != null) {
                    // "1" becomes "A" and "2" becomes "B". Any other value leaves trueAnswer
                    // unchanged, initially "".
                    if ((this.detailDate.getTrueAnswer().equals("1"))) {
                        trueAnswer = "A";
                    } else if ((this.detailDate.getTrueAnswer().equals("2"))) {
                        trueAnswer = "B";
                    }
                    TextView textView = popLayout.findViewById(R.id.answer_true);
                    textView.setText(trueAnswer);
                }
                // The saved answer "1" becomes index 0 and "2" becomes index 1, matching the two
                // fixed rows built below.
                if (detailDate.getStudentAnswer() != null) {
                    List<String> strings = new ArrayList<>();
                    strings.add("1");
                    strings.add("2");

                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).equals(detailDate.getStudentAnswer())) {
                            singleChose = i;
                        }
                    }
                    if (singleChose >= 0) {
                        char chose = (char) (singleChose + 65);
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(String.valueOf(chose));
                        if (String.valueOf(chose).equals(trueAnswer)) {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color347740));
                        } else {
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    } else {
                        TextView textView = popLayout.findViewById(R.id.answer_my);
                        textView.setText(" ");

                    }
                }
                // True/false rows are not parsed from options. They are two fixed rows, "A" for 正确
                // and "B" for 错误, marked with row type 1 like single-choice rows.
                dataList.clear();
                PracticeExamDatas practiceExamDatas = new PracticeExamDatas();
                practiceExamDatas.setChose("A");
                practiceExamDatas.setChoseInfo("正确");
                practiceExamDatas.setQuestionType(1);
                if (singleChose >= 0) {
                    practiceExamDatas.setStudentAnswer(String.valueOf((char) (singleChose + 65)));

                } else {
                    practiceExamDatas.setStudentAnswer("");
                }
                dataList.add(practiceExamDatas);

                PracticeExamDatas practiceExamDatas1 = new PracticeExamDatas();
                practiceExamDatas1.setChose("B");
                practiceExamDatas1.setChoseInfo("错误");
                practiceExamDatas1.setQuestionType(1);
                if (singleChose >= 0) {
                    practiceExamDatas1.setStudentAnswer(String.valueOf((char) (singleChose + 65)));
                } else {
                    practiceExamDatas1.setStudentAnswer("");
                }
                dataList.add(practiceExamDatas1);
            }
            if (detailDate.getTitle() != null) {
                // Renders the HTML title into tv_title, tied to this fragment's lifecycle through
                // bindToLifecycle.
                ParseHtmlUtils.parse(detailDate.getTitle(), tv_title, bindToLifecycle());
            }
            // The adapter was attached before the list was filled, so it must be told the data
            // changed.
            if (trainAdapter != null) {
                trainAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setQuestionAnalysisData(String questionAnalysis) {
        this.analysisData = questionAnalysis;
        // Writes into the popup, so this must run after bindUI has called InitPop.
        TextView textView = popLayout.findViewById(R.id.answer_info);
        textView.setText(analysisData);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current answer each time the fragment pauses, for example when the student
        // leaves this question.
        UpdataStudentAnswer();
    }

    @Override
    public void onStop() {
        super.onStop();


    }
}
