package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TrainTableData;

import java.util.List;

/**
 * Rows of unfinished course or training tasks: name, deadline, study rate and credits.
 * TrainTableDoneAdapter and TrainTableOverAdapter restyle the same row for finished and expired
 * tasks.
 */
public class TrainTableAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {

    public TrainTableAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TrainTableData s) {
        if (s.getTaskName() != null) {
            dataList.setText(R.id.textView_mission_title, s.getTaskName());
        }
        dataList.setText(R.id.text_mission_timetype, "截止时间：");
        // isForever 1 shows the final time and 2 the permanent label, as on the task lists.
        if (s.getIsForever() != null) {
            if (s.getIsForever().intValue() == 1) {
                if (s.getFinalTime() != null) {
                    dataList.setText(R.id.text_mission_time, s.getFinalTime());
                }
            } else if (s.getIsForever().intValue() == 2) {
                dataList.setText(R.id.text_mission_time, "永久有效");
            }
        }
        if (s.getRate() != null) {
            dataList.setText(R.id.text_mission_precent, "已学" + s.getRate() + "%");
        }
        if (s.getScore() != null) {
            dataList.setText(R.id.text_mission_score, s.getScore().toString());
        }
        dataList.setText(R.id.text_mission_scoretext, "学分");
    }
}
