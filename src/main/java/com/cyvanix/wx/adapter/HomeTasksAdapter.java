/*
 * Binds home-page task cards with a title, end time, credit score, circular progress ring and
 * task-type icon. Each field is written only when its value is present, so a null field leaves the
 * reused card showing what it last showed.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TasksBean;
import com.cyvanix.wx.widget.CircularProgressView;

import java.util.List;

public class HomeTasksAdapter extends BaseQuickAdapter<TasksBean, BaseViewHolder> {
    public HomeTasksAdapter(int layoutResId, List<TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksBean item) {
        CircularProgressView cp_progress = helper.getView(R.id.cp_progress);

        if (item.getTaskName() != null) {
            helper.setText(com.cyvanix.cupleduwx.R.id.tv_task_title, item.getTaskName());
        }
        // isForever 1 shows the task's own end time (when not null), and 2 shows a fixed
        // permanent-validity text. Any other value leaves the end time view untouched.
        if (item.getIsForever() != null) {
            if (item.getIsForever() == 1) {
                if (item.getTaskEndTime() != null) {
                    helper.setText(R.id.tv_task_endtime, "结束时间：" + item.getTaskEndTime());
                }
            } else if (item.getIsForever() == 2) {
                helper.setText(R.id.tv_task_endtime, "结束时间：" + "永久有效");
            }
        }
        if (item.getRate() != null) {
            // The rate is passed through intValue, which drops any fractional part before it
            // reaches the ring.
            cp_progress.setProgress(item.getRate().intValue());
        }
        if (item.getScore() != null) {
            // For example, score 2 shows "2学分".
            helper.setText(R.id.iv_task_fen, item.getScore() + "学分");
        }
        if (item.getTaskType() != null) {
            // The type is compared as text, so the check works for any numeric wrapper. Values
            // other than 1, 2 and 3 leave the icon background unchanged.
            String s = item.getTaskType().toString();
            if (s.equalsIgnoreCase("3")) {
                //培训
                helper.setBackgroundRes(R.id.iv_task_type, R.mipmap.ic_peixun);
            } else if (s.equalsIgnoreCase("2")) {
                // 考试
                helper.setBackgroundRes(R.id.iv_task_type, R.mipmap.ic_renwu_kaoshi);
            } else if (s.equalsIgnoreCase("1")) {
                //课程
                helper.setBackgroundRes(R.id.iv_task_type, R.mipmap.ic_renwu_kecheng);
            }

        }
    }
}
