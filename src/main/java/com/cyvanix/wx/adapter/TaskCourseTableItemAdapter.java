/*
 * Binds each TaskCourseData to a course card showing the name, study progress as "已学N%", the
 * learner count as "N人在学", and a cover image loaded from the network.
 */
package com.cyvanix.wx.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TaskCourseData;

import java.util.List;

public class TaskCourseTableItemAdapter extends BaseQuickAdapter<TaskCourseData, BaseViewHolder> {
    private float radius = 6;

    public TaskCourseTableItemAdapter(int layoutResId, List<TaskCourseData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCourseData item) {
        // Each field is set only when it is non-null; a null leaves whatever the recycled view
        // last displayed.
        if (item.getName() != null) {
            helper.setText(R.id.tv_task_course_title, item.getName());
        }
        if (item.getRate() != null) {
            // A rate of 40 renders as "已学40%".
            helper.setText(R.id.tv_task_have_study, "已学" + item.getRate() + "%");
        }
        if (item.getPeopleCount() != null) {
            helper.setText(R.id.tv_task_course_watch, item.getPeopleCount() + "人在学");
        }
        if (item.getImage() != null) {
            ImageView imageView = helper.getView(R.id.iv_task_course_img);
            ILFactory.getLoader().loadNet(imageView, item.getImage(), null);
        }
    }
}
