package com.cyvanix.wx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TaskDetailsData;
import com.cyvanix.wx.utils.ResourceHepler;

import java.util.List;

/**
 * The course and exam rows of a training (item_train_fragment_done). JobMapTrainItemDoneAdapter
 * shows its job-map rows through the same bind.
 */
public class TrainItemDoneAdapter extends BaseQuickAdapter<TaskDetailsData, BaseViewHolder> {
    public TrainItemDoneAdapter(int layoutResId, List<TaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TaskDetailsData s) {
        bind(dataList, s.getDetailName(), s.getDetailType(), s.getRate(), s.getStatus(), s.getPassStatus(), 0);
    }

    static void bind(BaseViewHolder dataList, String detailName, Number detailType, Number rate, Number status, Number passStatus, int remainExam) {
        if (detailName != null) {
            dataList.setText(R.id.textView_train_done_tital, detailName);
        }
        // Detail type 1 is a course: it shows the rate percent and hides the result and pass
        // views. Type 2 is an exam: it hides the percent and shows status instead.
        if (detailType != null) {
            TextView textView = dataList.getView(R.id.textView_train_done_mark);
            if (detailType.intValue() == 1) {
                textView.setText("课程");
                textView.setBackground(ResourceHepler.getDrawable(R.drawable.train_blue_dingding));

                dataList.getView(R.id.textView_train_done_res).setVisibility(View.GONE);
                dataList.getView(R.id.textView_train_done_pass).setVisibility(View.GONE);
                if (rate != null) {
                    dataList.setText(R.id.text_train_done_precent, rate.toString() + "%");
                }

            } else if (detailType.intValue() == 2) {
                textView.setText("考试");
                textView.setBackground(ResourceHepler.getDrawable(R.drawable.train_red_dingding));

                dataList.getView(R.id.text_train_done_precent).setVisibility(View.GONE);
                // Exam status 1 or 2 hides the pass view but keeps its space. Only status 3
                // (finished) makes the pass result visible.
                if (status != null) {
                    if (status.intValue() == 1) {
                        dataList.setText(R.id.textView_train_done_res, "未开始");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.INVISIBLE);
                    } else if (status.intValue() == 2) {
                        dataList.setText(R.id.textView_train_done_res, "进行中");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.INVISIBLE);
                    } else if (status.intValue() == 3) {
                        dataList.setText(R.id.textView_train_done_res, "已结束");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.VISIBLE);
                        if (passStatus != null) {
                            TextView textView1 = dataList.getView(R.id.textView_train_done_pass);
                            // Pass status 1 with exams remaining offers a retake in blue. With
                            // none remaining it shows fail in red. Pass status 2 shows pass, also
                            // in red.
                            if (passStatus.intValue() == 1) {
                                if (remainExam > 0) {
                                    textView1.setTextColor(Color.parseColor("#2D90EC"));
                                    dataList.setText(R.id.textView_train_done_pass, "在考一次");
                                } else {
                                    textView1.setTextColor(Color.parseColor("#FA5151"));
                                    dataList.setText(R.id.textView_train_done_pass, "不合格");
                                }
                            } else if (passStatus.intValue() == 2) {
                                textView1.setTextColor(Color.parseColor("#FA5151"));
                                dataList.setText(R.id.textView_train_done_pass, "合格");
                            }
                        }
                    }
                }
            }
        }
    }
}
