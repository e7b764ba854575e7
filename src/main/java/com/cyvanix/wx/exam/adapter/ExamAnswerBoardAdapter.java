/*
 * Renders an exam answer board with one numbered cell per question and only two looks, unanswered
 * or answered.
 */
package com.cyvanix.wx.exam.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.exam.model.ExaminationAnswerBoardData;

import java.util.List;

public class ExamAnswerBoardAdapter  extends BaseQuickAdapter<ExaminationAnswerBoardData, BaseViewHolder> {


    public ExamAnswerBoardAdapter(int layoutResId, @Nullable List<ExaminationAnswerBoardData> data) {
        super(layoutResId, data);

    }

    /**
     * There is no wrong-answer style here. Status 0 gives the grey unanswered look, and any other
     * non-null value, for example 2 or 5, gives the answered look with white text.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExaminationAnswerBoardData item) {
        TextView tv_number = helper.getView(R.id.tv_answerNum);

        tv_number.setText(item.getNumber() + "");
        // A null status leaves the recycled cell's previous styling in place.
        if (item.getAnswerStatus() != null){
            if (item.getAnswerStatus().intValue() == 0) {
                tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.nochose_more_board));
                tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.color888888));
            } else {
                tv_number.setBackground(tv_number.getContext().getResources().getDrawable(R.drawable.truechose_more_board));
                tv_number.setTextColor(tv_number.getContext().getResources().getColor(R.color.white));
            }
        }

    }


}
