/*
 * Binds a practice direction row from precomputed model fields: its name, progress text and
 * progress bar value.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.PracticeViewModel;

public class PracticeDirectionHolder extends MBaseViewHolder<PracticeViewModel> {

    public PracticeDirectionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, PracticeViewModel item) {
        setText(R.id.tv_name, item.name);
        setText(R.id.tv_progress, item.textProgress);
        setProgress(R.id.pb_schedule, item.progress);
    }
}
