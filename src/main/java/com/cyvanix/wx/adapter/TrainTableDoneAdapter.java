package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TrainTableData;

import java.util.List;

/**
 * Rows of finished tasks: the task row with its rate replaced by the finished label.
 */
public class TrainTableDoneAdapter extends TrainTableAdapter {

    public TrainTableDoneAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TrainTableData s) {
        super.convert(dataList, s);
        dataList.setText(R.id.text_mission_precent, "已完成");
    }
}
