package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.model.JobTaskDetailsData;

import java.util.List;

public class JobMapTrainItemDoneAdapter extends BaseQuickAdapter<JobTaskDetailsData, BaseViewHolder> {
    public JobMapTrainItemDoneAdapter(int layoutResId, List<JobTaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, JobTaskDetailsData s) {
        TrainItemDoneAdapter.bind(dataList, s.getDetailName(), s.getDetailType(), s.getRate(), s.getStatus(), s.getPassStatus(), s.getRemainExam());
    }
}
