/*
 * Binds one answer option of a practice question into a list row: the option label goes into
 * tv_chose and the option text into tv_choseinfo, both rendered from HTML. Question type 1 is
 * single choice and type 2 is multiple choice. For either type, the label is shown in white on a
 * highlight background when the student's answer picks it, with a different background for each
 * type. resetChose runs on each bind before the highlight, so a recycled row first returns to its
 * first-bound look. Other question types leave the row as it was.
 */
package com.cyvanix.wx.exam.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;

import java.util.List;

class PracticeExamAdapter extends BaseQuickAdapter<PracticeExamDatas, BaseViewHolder> {

    /**
     * Each row inflates layoutResId, and data is the option list the adapter displays.
     */
    public PracticeExamAdapter(int layoutResId, List<PracticeExamDatas> data) {
        super(layoutResId, data);
    }

    /**
     * Puts back the option's look from its first bind, so a reused row shows no old highlight.
     * The option adapters of the error book and the resolution page use it too.
     */
    static void resetChose(TextView tv) {
        // The saved look is stored as a tag keyed by R.id.tv_chose on the TextView itself, so it
        // stays with that view as rows are recycled.
        Object saved = tv.getTag(R.id.tv_chose);
        if (saved == null) {
            // On the first bind nothing has been highlighted yet, so the current background and
            // colours are the ones to keep.
            tv.setTag(R.id.tv_chose, new Object[]{tv.getBackground(), tv.getTextColors()});
            return;
        }
        Object[] look = (Object[]) saved;
        tv.setBackground((Drawable) look[0]);
        tv.setTextColor((ColorStateList) look[1]);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PracticeExamDatas item) {
        /**
         * 单选
         **/
        if (item.getQuestionType() == 1) {
            if (item.getChose() != null) {
                // Android N and later take the mode flag; older versions only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose()));
                }
                resetChose((TextView) helper.getView(R.id.tv_chose));
                if (item.getStudentAnswer() != null) {
                    // Single choice needs an exact match, e.g. answer "B" highlights option "B"
                    // only.
                    if (item.getChose().equals(item.getStudentAnswer())) {
                        // 判断为学员选中答案
                        TextView tv = helper.getView(R.id.tv_chose);
                        tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.chose_board));
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.white));
                    }
                }
            }
            if (item.getChoseInfo() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo()));
                }
            }
        }
        /**
         * 多选
         **/
        else if (item.getQuestionType() == 2) {
            if (item.getChose() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose()));
                }
                resetChose((TextView) helper.getView(R.id.tv_chose));
                if (item.getStudentAnswer() != null) {
                    // Multiple choice checks containment, e.g. answer "ACD" highlights options
                    // "A", "C" and "D" but not "B".
                    if (item.getStudentAnswer().contains(item.getChose())) {
                        // 判断为学员选中答案
                        TextView tv = helper.getView(R.id.tv_chose);
                        tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.white));
                    }
                }
            }
            if (item.getChoseInfo() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo()));
                }
            }
        }
    }
}
