/*
 * Renders each answer option of a reviewed exam question as a list row. Each row shows the
 * option's letter and text, and colours the letter by how it relates to the student's answer and
 * the correct answer. Single-choice rows (type 1) compare whole strings, while multiple-choice
 * rows (type 2) test whether the answer strings contain the option letter. Any other type leaves
 * the row untouched. The option, the student answer and the correct answer all arrive on each
 * ExamResolutionDatas item, so a row needs no outside state.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;

import java.util.List;

/**
 * Each row shows one option, so the layout passed in must hold tv_chose and tv_choseinfo views.
 */
class ExamResolutionAdapter extends BaseQuickAdapter<ExamResolutionDatas,BaseViewHolder> {

    public ExamResolutionAdapter(int layoutResId, List<ExamResolutionDatas> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamResolutionDatas item) {
        // For type 1 the error look is applied first and the correct look second. So when the
        // student picked the right option, say student "B" and answer "B", the row ends with
        // chose_board rather than chose_error_board.
        if(item.getQuestionType()==1){
            if(item.getChose()!=null){
                // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose()));
                }
                // This runs before the checks below, so the background and colour they set win
                // over whatever it applies; rows matching neither answer keep its result.
                PracticeExamAdapter.resetChose((TextView) helper.getView(R.id.tv_chose));
                //错误选择
                if(item.getStudentAnswer()!=null){
                    if (item.getChose().equals(item.getStudentAnswer())){
                        TextView mTextView = helper.getView(R.id.tv_chose);
                        mTextView.setBackground(mTextView.getContext().getResources().getDrawable(R.drawable.chose_error_board));
                        mTextView.setTextColor(mTextView.getContext().getResources().getColor(R.color.white));
                    }
                }
                if(item.getTrueAnswer()!=null){
                    if(item.getChose().equals(item.getTrueAnswer())){
                        TextView mTextView = helper.getView(R.id.tv_chose);
                        mTextView.setBackground(mTextView.getContext().getResources().getDrawable(R.drawable.chose_board));
                        mTextView.setTextColor(mTextView.getContext().getResources().getColor(R.color.white));
                    }
                }
            }
            // The option text is parsed as HTML too, so tags in the question data render as
            // formatting.
            if(item.getChoseInfo()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo()));
                }
            }
        }else if(item.getQuestionType()==2){
            // Type 2 answers hold several letters, e.g. student "AB" and correct "AC". Option A is
            // in both and gets chose_more_board. B is only in the student's answer and gets
            // chose_more_error_board. C is only in the correct answer and gets chose_more_no_board
            // with num_text_color, marking a right option the student missed.
            if(item.getChose()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose()));
                }
                PracticeExamAdapter.resetChose((TextView) helper.getView(R.id.tv_chose));
                //错误选择
                if(item.getStudentAnswer()!=null){
                    // contains is a substring test, so this relies on each option key being a
                    // single letter that cannot occur inside another key.
                    if(item.getStudentAnswer().contains(item.getChose())){
                        TextView mTextView = helper.getView(R.id.tv_chose);
                        mTextView.setBackground(mTextView.getContext().getResources().getDrawable(R.drawable.chose_more_error_board));
                        mTextView.setTextColor(mTextView.getContext().getResources().getColor(R.color.white));
                        //正确选择
                        if(item.getTrueAnswer()!=null){
                            // This overrides the error look just set when the picked option is
                            // also correct.
                            if(item.getTrueAnswer().contains(item.getChose())){
                                TextView textView = helper.getView(R.id.tv_chose);
                                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
                            }
                        }
                    }else{
                        if(item.getTrueAnswer()!=null){
                            if(item.getTrueAnswer().contains(item.getChose())){
                                TextView textView = helper.getView(R.id.tv_chose);
                                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_more_no_board));
                                textView.setTextColor(textView.getContext().getResources().getColor(R.color.num_text_color));
                            }
                        }
                    }
                }else{
                    // With no student answer, every correct option gets the missed-option look.
                    if(item.getTrueAnswer()!=null){
                        if(item.getTrueAnswer().contains(item.getChose())){
                            TextView textView = helper.getView(R.id.tv_chose);
                            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.chose_more_no_board));
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.num_text_color));
                        }
                    }
                }
            }
            if(item.getChoseInfo()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo()));
                }
            }
        }
    }
}
