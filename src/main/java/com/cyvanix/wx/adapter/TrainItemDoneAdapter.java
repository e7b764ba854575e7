/*
 * Each TaskDetailsData row is copied into a JobTaskDetailsData and bound by the convert of a
 * private JobMapTrainItemDoneAdapter, so both lists share one binding.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.model.JobTaskDetailsData;
import com.cyvanix.wx.model.TaskDetailsData;

import java.util.List;

/**
 * The course and exam rows of a training (item_train_fragment_done), shown as JobMapTrainItemDoneAdapter
 * shows the job map's.
 */
public class TrainItemDoneAdapter extends BaseQuickAdapter<TaskDetailsData, BaseViewHolder> {
    /**
     * Built with layout 0 and no data; here it serves only for its convert and is never set on a
     * RecyclerView.
     */
    private final JobMapTrainItemDoneAdapter rows = new JobMapTrainItemDoneAdapter(0, null);

    public TrainItemDoneAdapter(int layoutResId, List<TaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TaskDetailsData s) {
        // Only name, type, rate, status and pass status are copied; the row's other fields stay
        // unset.
        JobTaskDetailsData row = new JobTaskDetailsData();
        row.setDetailName(s.getDetailName());
        row.setDetailType(s.getDetailType());
        row.setRate(s.getRate());
        row.setStatus(s.getStatus());
        row.setPassStatus(s.getPassStatus());
        rows.convert(dataList, row);
    }
}
