/*
 * Binds each TaskExamData to an exam row. Status codes 1 to 3 show 未开始 (not started), 进行中 (in
 * progress) or 已结束 (ended), and pass codes 1 and 2 show 不合格 (fail) or 合格 (pass). The result label
 * is shown only when a pass status exists.
 */
package com.cyvanix.wx.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TaskExamData;

import java.util.List;

public class TaskExamItemAdapter extends BaseQuickAdapter<TaskExamData, BaseViewHolder> {
    private int examId;

    public TaskExamItemAdapter(int layoutResId, List<TaskExamData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskExamData item) {
        if (item.getExamId() != null) {
            examId=item.getExamId().intValue();
        }
        if (item.getExamName() != null) {
            helper.setText(R.id.tv_task_exam_title, item.getExamName());
        }
        if (item.getExamStatus() != null) {
        // A status code outside 1 to 3 sets no text, so the label keeps what the recycled view
        // last showed.
        int res= item.getExamStatus();
            if(1==res){
                helper.setText(R.id.tv_task_exam_over, "未开始");
            }else if(2==res){
                helper.setText(R.id.tv_task_exam_over, "进行中");
            }else if(3==res){
                helper.setText(R.id.tv_task_exam_over, "已结束");
            }

        }
        if (item.getPassStatus() != null) {
        // Visibility is restored here because a recycled row may have hidden this view for an item
        // with a null pass status.
        helper.getView(R.id.tv_task_exam_res).setVisibility(View.VISIBLE);
        int res= item.getPassStatus().intValue();
            if(1==res){
                helper.setText(R.id.tv_task_exam_res, "不合格");
            }else if(2==res){
                helper.setText(R.id.tv_task_exam_res, "合格");
            }

        }else {
            TextView textView =helper.getView(R.id.tv_task_exam_res);
            // INVISIBLE keeps the view's space, so rows with and without a result keep the same
            // layout.
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
