/*
 * Binds a practice exam row by showing only the exam name from the model.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.PracticeExamModel;

public class PracticeExamHolder extends MBaseViewHolder<PracticeExamModel> {

    public PracticeExamHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, PracticeExamModel item) {
        setText(R.id.tv_name, item.examName);
    }
}
