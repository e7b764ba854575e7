/*
 * Binds each task row with the base adapter first, then recolours the title and score texts and
 * swaps the score and left-strip backgrounds, so every row in this list takes the expired look.
 */
package com.cyvanix.wx.adapter;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TrainTableData;

import java.util.List;

/**
 * Rows of expired tasks: the task row greyed out the way ExaminationTableAdapter greys finished
 * exams.
 */
public class TrainTableOverAdapter extends TrainTableAdapter {

    public TrainTableOverAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TrainTableData s) {
        // Must run first: the base binding sets the normal colours, and the lines below overwrite
        // them.
        super.convert(dataList, s);
        // Colours come from the row view's resources, so no context has to be passed to the
        // adapter.
        Resources res = dataList.itemView.getResources();
        dataList.setTextColor(R.id.textView_mission_title, res.getColor(R.color.color252525));
        dataList.setTextColor(R.id.text_mission_score, res.getColor(R.color.color878787));
        dataList.setTextColor(R.id.text_mission_scoretext, res.getColor(R.color.color878787));
        dataList.setBackgroundRes(R.id.ll_mission_score, R.drawable.score_over_dingding);
        dataList.setBackgroundRes(R.id.view_mission_left, R.color.colord7d7d7);
    }
}
