/*
 * Shows each option of a wrong-book question as HTML and highlights the options the student
 * picked. Type 1 compares exact text and type 2 checks substring containment. Rows of any other
 * type are left untouched, so they keep what the recycled view last showed. The class is
 * package-private and has the same simple name as the pager adapter in the adapter package.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;

import java.util.List;

class ErrorBookAdapter extends BaseQuickAdapter<ErrorBookDatas, BaseViewHolder> {

    public ErrorBookAdapter(int layoutResId, @Nullable List<ErrorBookDatas> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorBookDatas item) {

        // Type 1 highlights an option only when its raw HTML string equals the student answer, for
        // example option A against answer A, and uses chose_board.
        if (item.getQuestionType() == 1) {
            if (item.getChose() != null) {
                // The flags overload of Html.fromHtml exists from API 24, so older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose()));
                }
                // resetChose runs before the highlight check, so the highlight drawable and white
                // text are set after it and win for the selected option.
                PracticeExamAdapter.resetChose((TextView) helper.getView(R.id.tv_chose));
                //选中
                if (item.getStudentAnswer() != null && item.getChose().equals(item.getStudentAnswer())) {
                    TextView tv_number = helper.getView(R.id.tv_chose);
                    tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.chose_board));
                    tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.white));
                }

            }
            if (item.getChoseInfo() != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo()));
                }
            }

        } else if (item.getQuestionType() == 2) {
            // Type 2 uses contains: with answer AC, options A and C are highlighted with
            // chose_more_board and option B is not.
            if (item.getChose() != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getChose()));
                }
                PracticeExamAdapter.resetChose((TextView) helper.getView(R.id.tv_chose));
                //选中
                if (item.getStudentAnswer() != null && item.getStudentAnswer().contains(item.getChose())) {
                    TextView tv_number = helper.getView(R.id.tv_chose);
                    tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.chose_more_board));
                    tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.white));
                }
            }
            // Option detail text is set only when present, so a null leaves the recycled row's
            // earlier text.
            if (item.getChoseInfo() != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo, Html.fromHtml(item.getChoseInfo()));
                }
            }

        }


    }


}
