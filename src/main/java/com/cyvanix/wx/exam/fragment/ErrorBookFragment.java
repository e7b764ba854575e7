/*
 * Shows one question from a wrong-answer practice set, lets the user pick options, and reports the
 * choice to the host activity. create packs the ids and position into arguments; bindUI reads
 * them, prepares the option list and the explanation popup, then asks the presenter for the
 * question and its analysis. setQuestionDetailData fills shared fields (questionType, trueAnswer,
 * trueMoreAnswer, singleChose, MoreChose). ItemChildClick updates those fields on each tap, and
 * UpdataStudentAnswer reads them when the popup button is pressed or the fragment pauses. The
 * popup's answer views mirror the current choice and show whether it matches the correct answer.
 */
package com.cyvanix.wx.exam.fragment;

import android.content.Context;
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
import com.cyvanix.wx.exam.model.WrongPracticeQuestionData;
import com.cyvanix.wx.exam.present.ErrorBookFragmentPresent;
import com.cyvanix.wx.exam.utils.ParseHtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBookFragment extends BaseFragment<ErrorBookFragmentPresent> {
    /**
     * Builds the fragment with its arguments. The keys must match those read in bindUI, including
     * the spelling "totalNUm". nowNum is zero-based, since bindUI displays nowNum+1.
     */
    public static ErrorBookFragment create(int questionId, int count, int uid,int nowNum,int totalNum) {
        ErrorBookFragment trainFragment = new ErrorBookFragment();
        Bundle b = new Bundle();
        b.putInt("questionId", questionId);
        b.putInt("count", count);
        b.putInt("uid", uid);
        b.putInt("nowNum",nowNum);
        b.putInt("totalNUm",totalNum);
        trainFragment.setArguments(b);
        return trainFragment;
    }

    private int nowNum,totalNum;
    private int questionId;
    private int uid;
    private int count;
    /**
     * Stays 0 until setQuestionDetailData reads a type. While it is 0, UpdataStudentAnswer sends
     * nothing and taps in ItemChildClick change no state.
     */
    private int questionType;            //1单选 2多选 3判断

    @BindView(R.id.exam_num)
    TextView tv_nowNum  ;
    @BindView(R.id.exan_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.exam_type)
    TextView tv_type  ;
    @BindView(R.id.exam_title)
    TextView tv_title  ;

    @BindView(R.id.exam_chose)
    RecyclerView rv_chose ;
    private PracticeExamAdapter trainAdapter;

    @BindView(R.id.buttonToMore)
    Button btn_more;

    View  popLayout;
    PopupWindow popupWindow;

    @BindView(R.id.llLayout)
    LinearLayout l_layout;

    private String trueAnswer="";                //正确答案
    private String trueMoreAnswer ="";
    private String analysisData="";              //问题解析
    /**
     * Zero-based index of the chosen option for single-choice and true/false questions, or -1 for
     * none. Index i maps to the letter (char)(i+65), so 0 is A and 1 is B.
     */
    private int singleChose =-1;

    /**
     * Letters chosen on a multiple-choice question, kept sorted after each added tap so it can be
     * compared as a whole string with trueMoreAnswer. Empty means nothing is chosen.
     */
    private String MoreChose="";
    private int singleMark= 0;                     //问题标记



    private WrongPracticeQuestionData detailDate;   //问题数据
    /**
     * Option rows shared with whichever adapter setQuestionDetailData creates. The list is cleared
     * and refilled in place, so the adapter keeps the same list reference.
     */
    List<PracticeExamDatas> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void getNetData() {
        // Both requests are issued together. setQuestionDetailData and setQuestionAnalysisData
        // write into popLayout, so InitPop must have run before either of them is called.
        getP().GetWrongPracticeQuestion(questionId,uid);
        getP().GetQuestionAnalysis(questionId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        Bundle args = getArguments();
        questionId = args.getInt("questionId");
        uid = args.getInt("uid");
        count = args.getInt("count");
        nowNum = args.getInt("nowNum");
        totalNum = args.getInt("totalNUm");
        // Shown one-based: a nowNum of 0 displays as 1.
        tv_nowNum.setText(""+(nowNum+1));
        tv_totalNum.setText(""+totalNum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_chose.setLayoutManager(layoutManager);
        // Inflates the popup before getNetData below, so popLayout is ready for the data setters.
        InitPop();
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the explanation popup also dims the window and saves the current answer.
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);//0.0-1.0
                UpdataStudentAnswer();
            }
        });

        getNetData();
    }

    public interface MyListener{
        void SavePractice(Number userId, Number questionId, String userAnswer, Number changetimes);
    }
    private MyListener myListener;
    /**
     * Reports the current choice to the host activity, which must implement MyListener or the cast
     * throws ClassCastException. The last argument is 2 for a correct answer, 1 for a wrong one,
     * and 0 when nothing is chosen (sent with an empty answer string). This runs from the popup
     * button and from onPause, so the same question can be reported more than once.
     */
    public  void UpdataStudentAnswer(){
        if(questionType==1){
            myListener= (MyListener) getActivity();
            if(singleChose >=0){
                // Converts the index to a letter: singleChose 2 gives (char)(2+65) = 'C', which is
                // compared with a trueAnswer such as "C".
                if(trueAnswer.equals(String.valueOf((char)(singleChose +65)))){
                    myListener.SavePractice(uid,questionId, String.valueOf((char)(singleChose +65)),2);
                }else{
                    myListener.SavePractice(uid,questionId, String.valueOf((char)(singleChose +65)),1);
                }
            }else{
                myListener.SavePractice(uid,questionId,"",0);
            }
        }else if(questionType==2){
            myListener= (MyListener) getActivity();
            // Because MoreChose is kept sorted, "AC" equals a stored "AC" whatever order the
            // options were tapped in.
            if(MoreChose!=null && !MoreChose.isEmpty()){
                if(trueMoreAnswer.equals(MoreChose)){
                    myListener.SavePractice(uid,questionId,MoreChose,2);
                }else{
                    myListener.SavePractice(uid,questionId,MoreChose,1);
                }
            }else{
                myListener.SavePractice(uid,questionId,"",0);
            }
        }else if(questionType==3){
            myListener= (MyListener) getActivity();
            if(singleChose >=0){
                // True/false is compared as a letter but sent as the one-based number. For
                // example, index 1 compares 'B' with trueAnswer and sends "2", the numeric form
                // setQuestionDetailData reads back.
                if(trueAnswer.equals(String.valueOf((char)(singleChose +65)))){
                    myListener.SavePractice(uid,questionId, (singleChose +1)+"",2);
                }else{
                    myListener.SavePractice(uid,questionId, (singleChose +1)+"",1);
                }
            }else{
                myListener.SavePractice(uid,questionId,"",0);
            }
        }
    }

    /**
     * Handles a tap on an option position. Single-choice and true/false questions toggle one
     * selection; multiple-choice questions toggle that letter in MoreChose. Either way, the
     * popup's own-answer view is refreshed and colored color347740 when it matches the correct
     * answer, colorF69100 otherwise.
     */
    private void ItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(questionType ==1 || questionType == 3){
            // Tapping the already chosen option again clears the choice.
            if(singleChose ==position){
                TextView textView = (TextView) view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.nochose_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.color888888));
                singleChose = -1;
            }else{
                singleChose = position;
                // Every option is reset first so only one stays highlighted. getViewByPosition
                // returns null for rows not currently laid out, hence the null check.
                for (int i=0; i< adapter.getItemCount(); i++){
                    TextView iv = (TextView) trainAdapter.getViewByPosition(rv_chose,i,R.id.tv_chose);
                    if(iv!=null){
                        iv.setBackground(iv.getContext().getResources().getDrawable(R.drawable.nochose_board));
                        iv.setTextColor(iv.getContext().getResources().getColor(R.color.color888888));
                    }
                }
                TextView textView = (TextView) view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            }
            if(singleChose>=0) {
                char mine = (char) (singleChose + 65);
                TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                v.setText(String.valueOf(mine));
                if (String.valueOf(mine).equals(trueAnswer)) {
                    v.setTextColor(v.getContext().getResources().getColor(R.color.color347740));
                } else {
                    v.setTextColor(v.getContext().getResources().getColor(R.color.colorF69100));
                }
            }else{
                TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                v.setText(" ");
            }
        }else if(questionType==2){
            char this_chose = (char) (position+65);
            String cc = String.valueOf(this_chose);
            // Each letter appears at most once in MoreChose, so contains decides whether this tap
            // adds the letter or removes it.
            if(MoreChose.contains(cc)){
                TextView textView = (TextView) view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.nochose_more_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.color888888));
                // replaceAll takes a regex, but a single capital letter matches only itself.
                MoreChose=MoreChose.replaceAll(cc,"");
            }else{
                //被选择
                TextView textView = (TextView) view.findViewById(R.id.tv_chose);
                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
                MoreChose = MoreChose+String.valueOf(this_chose);
                MoreChose.toUpperCase();
                // Sorting keeps the letters in order whatever the tap order: MoreChose "AC" plus a
                // tap on position 1 becomes "ACB", which sorts to "ABC".
                char chars[] = MoreChose.toCharArray();
                Arrays.sort(chars);
                MoreChose = String.copyValueOf(chars);
            }
            if(MoreChose!=null){
                TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                v.setText(MoreChose);
                // A partial selection counts as not matching: "AB" against "ABC" is colored
                // colorF69100.
                if(MoreChose.equals(trueMoreAnswer)){
                    v.setTextColor(v.getContext().getResources().getColor(R.color.color347740));
                }else{
                    v.setTextColor(v.getContext().getResources().getColor(R.color.colorF69100));
                }
            }else{
                TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                v.setText(" ");
            }
        }
    }




    /**
     * Builds the explanation popup once, filling the screen width and fitting its content height.
     * Focusable plus outside-touchable lets a tap outside close it. Every dismissal, including the
     * hide button, restores full window opacity through the dismiss listener.
     */
    private void InitPop(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so this view lives only inside the PopupWindow.
        popLayout = layoutInflater.inflate(R.layout.popwindow_practice, null);   //查看详解布局
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        Button btn = (Button) popLayout.findViewById(R.id.btn_hide);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque): 0.5
     * when the popup opens and back to 1 on dismiss. The fragment must be attached, since
     * getActivity() is dereferenced.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        this.getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public ErrorBookFragmentPresent newP() {
        return new ErrorBookFragmentPresent();
    }


    /**
     * Fills the screen for the loaded question; a null type leaves everything unchanged. Each type
     * creates a new adapter over dataList, writes the correct and stored answers into the popup,
     * and rebuilds the option rows. The title and the final notifyDataSetChanged are shared by all
     * types.
     */
    public void setQuestionDetailData(WrongPracticeQuestionData question){
        detailDate =question;
        if(detailDate.getQuestionType()!=null){                                                                     //显示问题类型
            questionType =detailDate.getQuestionType();
            if(detailDate.getQuestionType () ==1){
                tv_type.setText("【单选题】");
                // The adapter wraps dataList directly, so the rows added below appear once
                // notifyDataSetChanged runs at the end.
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter,view,position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(detailDate.getTrueAnswer()!=null){
                    trueAnswer = detailDate.getTrueAnswer();
                    TextView v = (TextView) popLayout.findViewById(R.id.answer_true);
                    v.setText(trueAnswer);
                }
                // Maps the stored letter to an index: "C" gives 2. A letter outside A to F leaves
                // singleChose at its previous value, which is -1 on first load.
                if(detailDate.getStudentAnswer()!=null){                                                            //是否做过问题
                    List<String> temChoses = new ArrayList<>();
                    temChoses.add("A");
                    temChoses.add("B");
                    temChoses.add("C");
                    temChoses.add("D");
                    temChoses.add("E");
                    temChoses.add("F");
                    for(int i=0;i<temChoses.size();i++){
                        if(temChoses.get(i).equals(detailDate.getStudentAnswer())){
                            singleChose = i;
                        }
                    }
                    if(singleChose >=0){                                                                          //选中了某一个问题
                        char mine = (char)(singleChose+65);
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(String.valueOf(mine));
                        if(String.valueOf(mine).equals(trueAnswer)){
                            v.setTextColor(v.getContext().getResources().getColor(R.color.color347740));
                        }else{
                            v.setTextColor(v.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else{
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(" ");
                    }
                }
                if(detailDate.getOptions()!=null){                                          //显示选项
                    try {
                        // Options are a JSON array of one-key objects; each object's first key is
                        // read as the option letter and its value as the option text. A parse
                        // error is logged, and dataList keeps whatever rows were added before it.
                        JSONArray optionemArr = new JSONArray(detailDate.getOptions());
                        dataList.clear();
                        for(int i=0;i<optionemArr.length();i++){
                            JSONObject obj = optionemArr.getJSONObject(i);
                            PracticeExamDatas practiceExamDatas = new PracticeExamDatas();
                            String key = obj.keys().next();
                            practiceExamDatas.setChose(key);
                            practiceExamDatas.setChoseInfo(obj.getString(key));
                            practiceExamDatas.setQuestionType(1);
                            // Each row carries the same stored answer string, or an empty string
                            // when there is none.
                            if(detailDate.getStudentAnswer()!=null){
                                practiceExamDatas.setStudentAnswer(detailDate.getStudentAnswer());
                            }else{
                                practiceExamDatas.setStudentAnswer("");
                            }
                            dataList.add(practiceExamDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else if(detailDate.getQuestionType()==2){
                tv_type.setText("【多选题】");
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_more_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter,view,position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(detailDate.getTrueAnswer()!=null){                                                               //判断正确答案
                    trueMoreAnswer = detailDate.getTrueAnswer();
                    TextView v = (TextView) popLayout.findViewById(R.id.answer_true);
                    v.setText(trueMoreAnswer);
                }
                if(detailDate.getStudentAnswer()!=null){                                                            //判断是否作答过
                    // The stored multiple-choice answer is taken as is, not re-sorted, and
                    // ItemChildClick later toggles letters against it.
                    MoreChose = detailDate.getStudentAnswer();
                    if(MoreChose!=null){
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(detailDate.getStudentAnswer());
                        if(String.valueOf(detailDate.getStudentAnswer()).equals(trueMoreAnswer)){
                            v.setTextColor(v.getContext().getResources().getColor(R.color.color347740));
                        }else{
                            v.setTextColor(v.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else{
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(" ");
                    }

                }
                if(detailDate.getOptions()!=null){                                                                  //保存选择内容
                    try {
                        JSONArray optionemArr = new JSONArray(detailDate.getOptions());
                        dataList.clear();
                        for(int i=0;i<optionemArr.length();i++){
                            JSONObject obj = optionemArr.getJSONObject(i);
                            PracticeExamDatas practiceExamDatas = new PracticeExamDatas();
                            String key = obj.keys().next();
                            practiceExamDatas.setChose(key);
                            practiceExamDatas.setChoseInfo(obj.getString(key));
                            practiceExamDatas.setQuestionType(2);
                            if(detailDate.getStudentAnswer()!=null){
                                practiceExamDatas.setStudentAnswer(detailDate.getStudentAnswer());
                            }else{
                                practiceExamDatas.setStudentAnswer("");
                            }
                            dataList.add(practiceExamDatas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else if(detailDate.getQuestionType()==3){
                tv_type.setText("【判断题】");
                trainAdapter = new PracticeExamAdapter(R.layout.item_practice_fragment, dataList);
                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ItemChildClick(adapter,view,position);
                    }
                });
                rv_chose.setAdapter(trainAdapter);

                if(detailDate.getTrueAnswer()!=null){
                    // True/false answers arrive as "1" or "2" and become "A" or "B" to match the
                    // fixed A/B rows below. Any other value leaves trueAnswer as it was.
                    if(detailDate.getTrueAnswer().equals("1")){
                        trueAnswer ="A";
                    }else if(detailDate.getTrueAnswer().equals("2")){
                        trueAnswer ="B";
                    }
                    TextView v = (TextView) popLayout.findViewById(R.id.answer_true);
                    v.setText(trueAnswer);
                }
                if(detailDate.getStudentAnswer()!=null){
                    // A stored answer of "1" gives index 0 and "2" gives index 1.
                    List<String> temChoses = new ArrayList<>();
                    temChoses.add("1");
                    temChoses.add("2");

                    for(int i=0;i<temChoses.size();i++){
                        if(temChoses.get(i).equals(detailDate.getStudentAnswer())){
                            singleChose = i;
                        }
                    }
                    if(singleChose >=0){                                                                          //选中了某一个问题
                        char mine = (char)(singleChose+65);
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(String.valueOf(mine));
                        if(String.valueOf(mine).equals(trueAnswer)){
                            v.setTextColor(v.getContext().getResources().getColor(R.color.color347740));
                        }else{
                            v.setTextColor(v.getContext().getResources().getColor(R.color.colorF69100));
                        }
                    }else{
                        TextView v = (TextView) popLayout.findViewById(R.id.answer_my);
                        v.setText(" ");
                    }
                }
                // The true/false options are two fixed rows, A and B, built here rather than
                // parsed from the data, and they are tagged as type 1 like single-choice rows.
                dataList.clear();
                PracticeExamDatas one = new PracticeExamDatas();
                one.setChose("A");
                one.setChoseInfo("正确");
                one.setQuestionType(1);
                if(singleChose >=0){
                    one.setStudentAnswer(String.valueOf((char)(singleChose +65)));
                }else{
                    one.setStudentAnswer("");
                }
                dataList.add(one);

                PracticeExamDatas two =  new PracticeExamDatas();
                two.setChose("B");
                two.setChoseInfo("错误");
                two.setQuestionType(1);
                if(singleChose >=0){
                    two.setStudentAnswer(String.valueOf((char)(singleChose +65)));
                }else{
                    two.setStudentAnswer("");
                }
                dataList.add(two);

            }
            if(detailDate.getTitle()!=null){
                // Renders the title as HTML, bound to this fragment's lifecycle.
                ParseHtmlUtils.parse(detailDate.getTitle(),tv_title,bindToLifecycle());
            }
            // trainAdapter is still null only if no question with type 1, 2 or 3 has been loaded.
            if(trainAdapter != null){
                trainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the explanation text in the popup; popLayout must already exist from InitPop.
     */
    public void setQuestionAnalysisData(String question) {
        analysisData = question;
        TextView v = (TextView) popLayout.findViewById(R.id.answer_info);
        v.setText(analysisData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the answer every time the fragment pauses, for example when the user moves away
        // from this question.
        UpdataStudentAnswer();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
