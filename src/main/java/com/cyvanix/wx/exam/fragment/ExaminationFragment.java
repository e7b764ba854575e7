/*
 * Shows one exam question, lets the student pick options, and passes a graded answer to the
 * hosting activity after every tap. create packs the exam, question, user and position numbers
 * into the arguments. bindUI reads them back, fills the counter and asks the presenter for the
 * question detail. setQuestionDetailData takes a QuestionDetailData, picks the option layout by
 * question type (1 single choice, 2 multiple choice, 3 true/false), fills the shared dataList and
 * stores the correct answer. ItemChildClick updates the selection state and highlight, then
 * UpdataStudentAnswer grades the choice and calls MyListener.SaveExamination, so the activity must
 * implement MyListener.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.model.QuestionDetailData;
import com.cyvanix.wx.exam.present.ExaminationFragmentPresent;
import com.cyvanix.wx.exam.utils.ParseHtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationFragment extends BaseFragment<ExaminationFragmentPresent> {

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

    @BindView(R.id.llLayout)
    LinearLayout l_layout;

    /**
     * All of these except questionType come from the argument bundle in bindUI; questionType is
     * set in setQuestionDetailData, and only 1, 2 and 3 select a branch anywhere in this class.
     */
    private int questionId, questionType, uid, examId, questionScore;
    /**
     * Letter of the correct option for types 1 and 3; for type 3 the detail's "1"/"2" is mapped to
     * "A"/"B", so both types compare letters in the same way.
     */
    private String trueAnswer = "";
    /**
     * Correct letters for type 2, compared as a whole string with MoreChose, so a match needs the
     * same letters in the same order.
     */
    private String trueMoreAnswer = "";
    PopupWindow popupWindow;
    private String analysisData = "";
    private QuestionDetailData detailDate;
    private ExaminationAdapter trainAdapter;
    /**
     * Zero-based index of the chosen option for types 1 and 3, where -1 means nothing is chosen;
     * the letter is derived as char 65+index, e.g. 0 gives 'A'.
     */
    private int singleChose = -1;
    /**
     * Chosen letters for type 2, kept sorted, so tapping C and then A gives "AC".
     */
    private String MoreChose = "";
    private int nowNum, totalNum, singleMark = 0;
    private MyListener myListener;

    /**
     * Backing list shared with trainAdapter; it is cleared and refilled in place, so the adapter
     * sees the new options after notifyDataSetChanged.
     */
    List<ExaminationDatas> dataList = new ArrayList<>();

    /**
     * bindUI reads these values back under the same keys; the total uses the key "totalNUm" in
     * both places, so changing only one of them would make totalNum read 0.
     */
    public static ExaminationFragment create(int examId, int questionId, int questionScore, int uid, int nowNum, int totalNum){
        ExaminationFragment  examinationFragment = new ExaminationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", questionId);
        bundle.putInt("questionScore", questionScore);
        bundle.putInt("uid", uid);
        bundle.putInt("examId", examId);
        bundle.putInt("nowNum", nowNum);
        bundle.putInt("totalNUm", totalNum);
        examinationFragment.setArguments(bundle);
        return examinationFragment;
    }

    @Override
    public void getNetData() {
        // 获取题目内容
        getP().GetQuestionDetail(examId, questionId, uid);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        Bundle bundle = getArguments();
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");
        examId = bundle.getInt("examId");
        questionScore = bundle.getInt("questionScore");

        // nowNum is zero-based, so the first question shows 1.
        tv_nowNum.setText(""+(nowNum+1));
        tv_totalNum.setText(""+totalNum);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(linearLayoutManager);

        // Runs only after the arguments are read, because the request needs examId, questionId and
        // uid.
        getNetData();
    }

    /**
     * 作答模块
     */
    public void UpdataStudentAnswer(){
        // Result codes sent on are 2 when the choice matches the stored answer, 1 when it does
        // not, and 0 when nothing is chosen. The listener is taken from the hosting activity on
        // every call, and the cast throws if that activity does not implement MyListener.
        if(questionType == 1){
            long startTime = System.currentTimeMillis();
            myListener = (MyListener) getActivity();
            if(singleChose >=0){
                // Turns the index into a letter for the comparison, e.g. index 2 gives "C" and is
                // graded against trueAnswer "C".
                if(trueAnswer.equals(String.valueOf((char) (65 + singleChose))) ){
                    myListener.SaveExamination(questionId, String.valueOf((char)(65+singleChose)), 2, questionScore);
                }else{
                    myListener.SaveExamination(questionId, String.valueOf((char)(65+singleChose)), 1, questionScore);
                }
            }else{
                // With nothing chosen, a single-choice question reports mark 0, while the other
                // two types pass questionScore along with result 0.
                myListener.SaveExamination(questionId, "", 0, 0);
            }
        }else if(questionType == 2){
            long startTime = System.currentTimeMillis();
            myListener = (MyListener) getActivity();
            if(MoreChose != null && !MoreChose.isEmpty()){
                if(trueMoreAnswer.equals(MoreChose) ){
                    myListener.SaveExamination(questionId, MoreChose, 2, questionScore);
                }else{
                    myListener.SaveExamination(questionId, MoreChose, 1, questionScore);
                }
            }else{
                myListener.SaveExamination(questionId, "", 0, questionScore);
            }
        }else if(questionType == 3){
            long startTime = System.currentTimeMillis();
            myListener = (MyListener) getActivity();
            if(singleChose >=0){
                if(trueAnswer.equals(String.valueOf((char) (65 + singleChose))) ){
                    // True/false answers are sent as "1" or "2" (index plus one), the same values
                    // that setQuestionDetailData maps to "A"/"B" for grading.
                    myListener.SaveExamination(questionId, ""+(singleChose +1), 2, questionScore);
                }else{
                    myListener.SaveExamination(questionId, ""+(singleChose +1), 1, questionScore);
                }
            }else{
                myListener.SaveExamination(questionId, "", 0, questionScore);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public ExaminationFragmentPresent newP() {
        return new ExaminationFragmentPresent();
    }

    /**
     * Implemented by the hosting activity, which receives the graded answer each time the
     * selection changes.
     */
    public interface MyListener {
        public void SaveExamination(Number questionId, String studentAnswer, Number studentResult, int mark);
    }

    public ExaminationFragment() {

    }

    /**
     * Handles a tap on the option at position, and tapping the chosen single option again clears
     * it. Every path ends by grading and saving again, so the activity also sees a cleared choice.
     */
    private void ItemChildClick(BaseQuickAdapter adapter, View view, int position){
        if(questionType == 1 || questionType == 3){
            if(singleChose == position){
                TextView textView = view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.nochose_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.color888888));
                singleChose = -1;
            }else{
                singleChose = position;
                // Resets every option row first; getViewByPosition returns null for rows that are
                // not laid out, and those are skipped.
                for(int i=0;i<adapter.getItemCount();i++){
                    TextView tvChose = (TextView) trainAdapter.getViewByPosition(rv_chose, i, R.id.tv_chose);
                    if(tvChose != null){
                        tvChose.setBackground(tvChose.getContext().getResources().getDrawable(R.drawable.nochose_board));
                        tvChose.setTextColor(tvChose.getContext().getResources().getColor(R.color.color888888));
                    }
                }
                TextView textView = view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            }
        }else if(questionType == 2){
            // Letter for the tapped option, e.g. position 1 gives "B"; whether MoreChose already
            // holds it decides if the tap removes or adds it.
            String abc = String.valueOf((char)(65+position));
            if(MoreChose.contains(abc)){
                TextView textView = view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.nochose_more_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.color888888));
                // Removing one letter keeps the rest in order, so no new sort is needed here.
                MoreChose = MoreChose.replaceAll(abc, "");

            }else{
                TextView textView = view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));

                StringBuffer stringBuffer = new StringBuffer(MoreChose);
                stringBuffer.append(String.valueOf((char)(65+position))) ;
                MoreChose = stringBuffer.toString();
                MoreChose.toUpperCase();

                // Sorting after each addition keeps MoreChose alphabetical whatever the tap order,
                // e.g. "CA" becomes "AC", so it can be compared with trueMoreAnswer as a plain
                // string.
                char[] chars = MoreChose.toCharArray();
                Arrays.sort(chars);
                MoreChose = String.copyValueOf(chars);
            }

        }
        UpdataStudentAnswer();
    }

    /**
     * 用来改变背景透明度
     * @param alpha
     */
    public void backgroundAlpha(float alpha){
        // Changes the window of the hosting activity, so it dims everything on screen and not only
        // this fragment; getActivity() must not be null.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the options for a loaded question, and does nothing when the type is null. Each call
     * creates a new adapter with the item layout for the type, wires taps to ItemChildClick, fills
     * dataList and shows it through the final notifyDataSetChanged.
     */
    public void setQuestionDetailData(QuestionDetailData detailDate){
        this.detailDate = detailDate;
        if(this.detailDate.getQuestionType() != null){
            this.questionType = this.detailDate.getQuestionType();
            if(this.detailDate.getQuestionType() == 1){
                tv_type.setText("【单选题】");
                trainAdapter = new ExaminationAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(this.detailDate.getTrueAnswer() != null){
                    this.trueAnswer = this.detailDate.getTrueAnswer();
                }
                if(this.detailDate.getOptions() != null){
                    try {
                        // Options are a JSON array of objects whose first key is the option letter
                        // and whose value is its text, e.g. [{"A":"text"}]. On malformed JSON the
                        // stack trace is printed, and any options added before the failure stay in
                        // the list.
                        JSONArray jsonArray = new JSONArray(this.detailDate.getOptions());
                        dataList.clear();
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            ExaminationDatas examinationDatas = new ExaminationDatas();
                            String chose = jsonObject.keys().next();
                            examinationDatas.setChose(chose);
                            examinationDatas.setChoseInfo(jsonObject.getString(chose));
                            examinationDatas.setQuestionType(1);
                            dataList.add(examinationDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else if(this.detailDate.getQuestionType() == 2){
                tv_type.setText("【多选题】");
                trainAdapter = new ExaminationAdapter(R.layout.item_practice_more_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(this.detailDate.getTrueAnswer() != null){
                    this.trueMoreAnswer = this.detailDate.getTrueAnswer();
                }
                if(this.detailDate.getOptions() != null){
                    try {
                        JSONArray jsonArray = new JSONArray(this.detailDate.getOptions());
                        dataList.clear();
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            ExaminationDatas examinationDatas = new ExaminationDatas();
                            String chose = jsonObject.keys().next();
                            examinationDatas.setChose(chose );
                            examinationDatas.setChoseInfo(jsonObject.getString(chose));
                            examinationDatas.setQuestionType(2);
                            dataList.add(examinationDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else if(this.detailDate.getQuestionType() == 3){
                tv_type.setText("【判断题】");
                trainAdapter = new ExaminationAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter, view, position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(this.detailDate.getTrueAnswer() != null){
                    // Any value other than "1" or "2" leaves trueAnswer as it was, which starts
                    // out empty.
                    if(this.detailDate.getTrueAnswer().equals("1")){
                        this.trueAnswer = "A";
                    }else if(this.detailDate.getTrueAnswer().equals("2")){
                        this.trueAnswer = "B";
                    }
                }

                // True/false options are built here and not parsed; both carry type 1, the same
                // value that single-choice options use.
                dataList.clear();
                ExaminationDatas examinationDatas = new ExaminationDatas();
                examinationDatas.setChose("A" );
                examinationDatas.setChoseInfo("正确");
                examinationDatas.setQuestionType(1);
                dataList.add(examinationDatas);
                ExaminationDatas examinationDatas1 = new ExaminationDatas();
                examinationDatas1.setChose("B" );
                examinationDatas1.setChoseInfo("错误");
                examinationDatas1.setQuestionType(1);
                dataList.add(examinationDatas1);

            }
            if(this.detailDate.getTitle() != null){
                // The title goes through ParseHtmlUtils into tv_title, bound to this fragment's
                // lifecycle.
                ParseHtmlUtils.parse(this.detailDate.getTitle(), tv_title, bindToLifecycle());
            }
            if(trainAdapter != null){
                trainAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setQuestionAnalysisData(String analysisData){
        this.analysisData = analysisData;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
