/*
 * Shows one already-answered exam question for review: its type, position, title, options with
 * answer marking, correct answer, the student's answer and the written analysis. Arguments stored
 * by create are read back in bindUI, which then asks the presenter for the question and its
 * analysis. setQuestionDetailData turns a loaded question into ExamResolutionDatas rows in
 * dataList and shows them through an ExamResolutionAdapter. setQuestionAnalysisData fills the
 * analysis text. Single-choice, multiple-choice and true/false questions (types 1, 2, 3) each take
 * their own branch, mapping letters or numeric codes to the A, B labels the adapter compares.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.model.PracticeQuestionData;
import com.cyvanix.wx.exam.present.ExamResolutionFragmentPresent;
import com.cyvanix.wx.exam.utils.ParseHtmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamResolutionFragment extends BaseFragment<ExamResolutionFragmentPresent> {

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

    @BindView(R.id.answer_true)
    TextView answer_true;

    @BindView(R.id.answer_my)
    TextView answer_my;

    @BindView(R.id.answer_info)
    TextView answer_info;

    /**
     * These are copied from the fragment arguments in bindUI; examId, questionId and uid are the
     * request parameters passed to the presenter.
     */
    private int examId;
    private int questionId;
    private int uid;
    /**
     * nowNum is zero-based and is shown as nowNum + 1.
     */
    private int nowNum;
    private int totalNum;

    /**
     * Holds the last question handed to setQuestionDetailData.
     */
    private PracticeQuestionData detailDate;
    private int questionType;

    private ExamResolutionAdapter trainAdapter;
    //正确答案
    private String trueAnswer = "";
    /**
     * Correct answer for multiple-choice questions, e.g. "AC", compared as a whole string with the
     * student's answer.
     */
    private String trueMoreAnswer = "";
    //解析
    private String analysisData = "";
    //选择的答案
    private int singleChose = -1;
    private String MoreChose = "";

    private int singleMark;

    /**
     * Backs the options list. Each branch clears and refills it, and the adapter built over it is
     * told to refresh at the end of setQuestionDetailData.
     */
    List<ExamResolutionDatas> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_resolution;
    }

    /**
     * The keys written here must match those read in bindUI, including the "totalNUm" spelling; a
     * mismatch makes getInt return 0.
     */
    public static ExamResolutionFragment create(int examId ,int questionId ,int uid,int nowNum,int totalNum){
        ExamResolutionFragment fragment = new ExamResolutionFragment();
        Bundle args = new Bundle();
        args.putInt("examId",examId);
        args.putInt("questionId",questionId);
        args.putInt("uid",uid);
        args.putInt("nowNum",nowNum);
        args.putInt("totalNUm",totalNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getNetData() {
        // The two results fill separate views, so the order in which their setters run does not
        // matter.
        getP().GetPracticeQuestion(examId,questionId,uid);
        getP().GetQuestionAnalysis(questionId);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Arguments must have been set by create; otherwise getArguments returns null and the next
        // line throws.
        Bundle bundle = getArguments();
        examId = bundle.getInt("examId");
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");
        // Shows a one-based position, e.g. nowNum 0 displays as 1.
        tv_nowNum.setText(""+(nowNum+1));
        tv_totalNum.setText(""+totalNum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(layoutManager);
        // Fetching starts only after the views are bound and the RecyclerView has its layout
        // manager.
        getNetData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Dims or restores the whole host window, with bgAlpha from 0.0 (transparent) to 1.0 (opaque).
     * The fragment must be attached, since getActivity() is used.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public ExamResolutionFragmentPresent newP() {
        return new ExamResolutionFragmentPresent();
    }

    public void setQuestionDetailData(PracticeQuestionData questionData) {
        detailDate = questionData;
        // A question with no type is ignored entirely: no adapter, no title and no refresh.
        if(detailDate.getQuestionType()!=null){
            questionType = detailDate.getQuestionType();
            if(detailDate.getQuestionType()==1){
                tv_type.setText("【单选题】");
                // A new adapter is set on each call; it shows dataList, which is filled further
                // down.
                trainAdapter = new ExamResolutionAdapter(R.layout.item_practice_fragment,dataList);
                rv_chose.setAdapter(trainAdapter);
                //正确答案
                if(detailDate.getTrueAnswer()!=null){
                    trueAnswer = detailDate.getTrueAnswer();
                    answer_true.setText(trueAnswer);
                }
                // Maps the letter to an index, e.g. "C" gives 2. A letter outside A–F leaves
                // singleChose at its prior value (-1 on a fresh fragment), and a blank is shown.
                if(detailDate.getStudentAnswer() !=null){
                    List<String> list = new ArrayList<>();
                    list.add("A");
                    list.add("B");
                    list.add("C");
                    list.add("D");
                    list.add("E");
                    list.add("F");
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).equals(detailDate.getStudentAnswer())){
                            singleChose = i;
                        }
                    }
                    if(singleChose >= 0){
                        // 64 is the code just before 'A', so index 2 gives 64 + 3 = 67, which is
                        // 'C'.
                        char singleAnswer = (char) (64 + (singleChose + 1));
                        answer_my.setText(String.valueOf(singleAnswer));
                        if(String.valueOf(singleAnswer).equals(trueAnswer)){
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color347740));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else {
                        answer_my.setText(" ");
                    }
                }

                // Options arrive as a JSON array of one-key objects such as [{"A":"…"},{"B":"…"}],
                // and the first key becomes the letter with its value as the text. On a
                // JSONException, rows added before the failure stay in the list.
                if(detailDate.getOptions()!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(detailDate.getOptions());
                        dataList.clear();
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ExamResolutionDatas datas = new ExamResolutionDatas();
                            String key = jsonObject.keys().next();
                            datas.setChose(key);
                            datas.setChoseInfo(jsonObject.getString(key));
                            datas.setQuestionType(1);
                            datas.setTrueAnswer(detailDate.getTrueAnswer());
                            // An absent student answer becomes "", so no lettered option matches
                            // it in the adapter's equals and contains checks.
                            if(detailDate.getStudentAnswer() !=null){
                                datas.setStudentAnswer(detailDate.getStudentAnswer());
                            }else {
                                datas.setStudentAnswer("");
                            }
                            dataList.add(datas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }else if(detailDate.getQuestionType()==2){
                tv_type.setText("【多选题】");
                // Multiple choice uses its own row layout.
                trainAdapter = new ExamResolutionAdapter(R.layout.item_practice_more_fragment,dataList);
                rv_chose.setAdapter(trainAdapter);
                //正确答案
                if(detailDate.getTrueAnswer()!=null){
                    trueMoreAnswer = detailDate.getTrueAnswer();
                    answer_true.setText(trueMoreAnswer);
                }
                // The student's letters are shown as given and coloured by exact equality with the
                // correct answer, so "CA" against "AC" counts as wrong.
                if(detailDate.getStudentAnswer()!=null){
                    MoreChose = detailDate.getStudentAnswer();
                    if(MoreChose !=null){
                        answer_my.setText(detailDate.getStudentAnswer());
                        if(String.valueOf(detailDate.getStudentAnswer()).equals(trueMoreAnswer)){
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color347740));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else {
                        answer_my.setText(" ");
                    }
                }
                if(detailDate.getOptions()!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(detailDate.getOptions());
                        dataList.clear();
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ExamResolutionDatas datas = new ExamResolutionDatas();
                            String key = jsonObject.keys().next();
                            datas.setChose(key);
                            datas.setChoseInfo(jsonObject.getString(key));
                            datas.setQuestionType(2);
                            datas.setTrueAnswer(detailDate.getTrueAnswer());
                            if(detailDate.getStudentAnswer()!=null){
                                datas.setStudentAnswer(detailDate.getStudentAnswer());
                            }else {
                                datas.setStudentAnswer("");
                            }
                            dataList.add(datas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }else if(detailDate.getQuestionType()==3){
                tv_type.setText("【判断题】");
                trainAdapter = new ExamResolutionAdapter(R.layout.item_practice_fragment,dataList);
                rv_chose.setAdapter(trainAdapter);
                //正确答案
                if(detailDate.getTrueAnswer()!=null){
                    // True/false answers arrive as "1" or "2" and are mapped to A or B, matching
                    // the two rows built below. Any other value leaves trueAnswer at its previous
                    // content.
                    if(detailDate.getTrueAnswer().equals("1")){
                        trueAnswer = "A";
                    }else if(detailDate.getTrueAnswer().equals("2")){
                        trueAnswer = "B";
                    }
                    answer_true.setText(trueAnswer);
                }

                // Same index-to-letter mapping as single choice: "1" gives A and "2" gives B.
                if(detailDate.getStudentAnswer()!=null){
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("2");
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).equals(detailDate.getStudentAnswer())){
                            singleChose = i;
                        }
                    }

                    if(singleChose >= 0){
                        char singleAnswer = (char) (64 + (singleChose + 1));
                        answer_my.setText(String.valueOf(singleAnswer));
                        if(String.valueOf(singleAnswer).equals(trueAnswer)){
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color347740));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else {
                        answer_my.setText(" ");
                    }

                }
                // True/false options are not read from JSON. Two fixed rows are built and tagged
                // type 1, so the adapter styles them like single choice.
                dataList.clear();
                ExamResolutionDatas datas = new ExamResolutionDatas();
                datas.setChose("A");
                datas.setChoseInfo("正确");
                datas.setQuestionType(1);
                if(singleChose >= 0) {
                    char singleAnswer = (char) (64 + (singleChose + 1));
                    datas.setStudentAnswer(String.valueOf(singleAnswer));
                }else {
                    datas.setStudentAnswer("");
                }
                datas.setTrueAnswer(trueAnswer);
                dataList.add(datas);

                ExamResolutionDatas datas1 = new ExamResolutionDatas();
                datas1.setChose("B");
                datas1.setChoseInfo("错误");
                datas1.setQuestionType(1);
                if(singleChose >= 0) {
                    char singleAnswer = (char) (64 + (singleChose + 1));
                    datas1.setStudentAnswer(String.valueOf(singleAnswer));
                }else {
                    datas1.setStudentAnswer("");
                }
                datas1.setTrueAnswer(trueAnswer);
                dataList.add(datas1);
            }

            // The title is parsed as HTML into tv_title and tied to the fragment lifecycle through
            // bindToLifecycle().
            if(detailDate.getTitle()!=null){
                ParseHtmlUtils.parse(detailDate.getTitle(),tv_title,bindToLifecycle());
            }
            // trainAdapter is null when no branch matched, e.g. a type 4 question on the first
            // call.
            if(trainAdapter!=null){
                trainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the analysis as plain text, not HTML.
     */
    public void setQuestionAnalysisData(String qAnalysis) {
        analysisData = qAnalysis;
        answer_info.setText(analysisData);
    }
}
