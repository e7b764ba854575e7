/*
 * Binds each course practice task into a list row, showing its name, a status label chosen from
 * its completion rate, and the rate as a percentage.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CourseTaskModel;

import java.util.List;

public class CourseTaskListAdapter extends BaseQuickAdapter<CourseTaskModel, BaseViewHolder> {
    public CourseTaskListAdapter(int layoutResId, List<CourseTaskModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTaskModel item) {
        helper.setText(R.id.tv_title, item.getPracticeName());
        // Rate 0 gives the not-started label, 1 to 99 (and any negative rate) gives the unfinished
        // label, and 100 or more gives the completed one. For example, rate 40 shows the
        // unfinished label and "40%".
        if (item.getRate() == 0) {
            helper.setText(R.id.tv_desc, "未开始  |  ");
        } else if (item.getRate() < 100) {
            helper.setText(R.id.tv_desc, "未完成  |  ");
        } else {
            helper.setText(R.id.tv_desc, "已完成  |  ");
        }
        helper.setText(R.id.tv_progress, item.getRate() + "%");
    }
}
