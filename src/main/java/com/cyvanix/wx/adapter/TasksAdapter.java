/*
 * Binds each TasksBean to a task card with a title, end time, progress bar and percentage, credit
 * score, and type badge. isForever 1 shows the concrete end time when one is present, and 2 shows
 * 永久有效 (valid permanently). Task types 1, 2 and 3 pick the 课程 (course), 考试 (exam) or 培训 (training)
 * label, each with its own background shape. Each part is set only when its field is non-null.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.model.TasksBean;

import java.util.List;

/**
 * tv_task_title comes from the imported com.cyvanix.cupleduwx R class. Every other id here goes
 * through com.cyvanix.wx.R.
 */
public class TasksAdapter extends BaseQuickAdapter<TasksBean, BaseViewHolder> {

    public TasksAdapter(int layoutResId, List<TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksBean item) {

        if (item.getTaskName() != null) {
            helper.setText(R.id.tv_task_title, item.getTaskName());
        }
        if (item.getIsForever() != null) {
            // isForever is unboxed for each comparison with an int literal, which the null check
            // above makes safe from a NullPointerException.
            if(item.getIsForever()==1){
                if (item.getTaskEndTime() != null) {
                    helper.setText(com.cyvanix.wx.R.id.tv_task_endtime, "结束时间："+item.getTaskEndTime());
                }
            }else if(item.getIsForever()==2){
                helper.setText(com.cyvanix.wx.R.id.tv_task_endtime,"结束时间："+ "永久有效");
            }

        }
        if (item.getRate() != null) {
            // intValue drops any fraction for the progress bar, while the label shows the rate's
            // full text followed by "%".
            helper.setProgress(com.cyvanix.wx.R.id.pb_schedule, item.getRate().intValue());
            helper.setText(com.cyvanix.wx.R.id.tv_task_txtprogress, item.getRate() + "%");
        }
        if (item.getScore() != null) {
            helper.setText(com.cyvanix.wx.R.id.iv_task_fen, item.getScore() + "学分");
        }
        if (item.getTaskType() != null) {
            // The type is compared through its string form, so any value whose text is 1, 2 or 3
            // matches; any other value leaves the badge as the recycled view had it.
            String res = item.getTaskType().toString();
            if (res.equalsIgnoreCase("3")) {          //培训=3
                helper.setText(com.cyvanix.wx.R.id.iv_task_type, "培训");
                helper.setBackgroundRes(com.cyvanix.wx.R.id.iv_task_type, com.cyvanix.wx.R.drawable.shape_rect_task_peixun_bg);
            } else if (res.equalsIgnoreCase("2")) {          //考试=2
                helper.setText(com.cyvanix.wx.R.id.iv_task_type, "考试");
                helper.setBackgroundRes(com.cyvanix.wx.R.id.iv_task_type, com.cyvanix.wx.R.drawable.shape_rect_task_exam_bg);

            } else if (item.getTaskType().toString().equalsIgnoreCase("1")) {      //课程=1
                helper.setText(com.cyvanix.wx.R.id.iv_task_type, "课程");
                helper.setBackgroundRes(com.cyvanix.wx.R.id.iv_task_type, com.cyvanix.wx.R.drawable.shape_rect_task_course_bg);

            }
        }

    }
}
