/*
 * Binds each answer-board entry to one numbered cell, picking the cell's background and text
 * colour from the entry's answer status.
 */
package com.cyvanix.wx.exam.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.exam.model.PracticeQuestionsAnswerBoardData;

import java.util.List;

public class AnswerBoardAdapter extends BaseQuickAdapter<PracticeQuestionsAnswerBoardData, BaseViewHolder> {


    public AnswerBoardAdapter(int layoutResId, @Nullable List<PracticeQuestionsAnswerBoardData> data) {
        super(layoutResId, data);

    }

    /**
     * BaseQuickAdapter calls this for each visible row, and rows are recycled. A cell whose status
     * is null, or outside 0 to 2, keeps the background and colour it had for its previous entry.
     */
    @Override
    protected void convert(BaseViewHolder helper, PracticeQuestionsAnswerBoardData item) {
        TextView tv_number = helper.getView(R.id.tv_answerNum);
        tv_number.setText(item.getNumber() + "");

        if (item.getAnswerStatus() != null) {
            // Status 1 gives the error style and 2 the correct style, both with white text. Status
            // 0 gives the unanswered style with grey text.
            if (item.getAnswerStatus() == 1) {
                tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.errorchose_more_board));
                tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.white));
            } else if (item.getAnswerStatus() == 2) {
                tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.truechose_more_board));
                tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.white));
            } else if (item.getAnswerStatus() == 0) {
                tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.nochose_more_board));
                tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.color888888));
            }
        }

    }


}
