/*
 * Binds the items of a job training plan into rows, each tagged as a course or an exam. Course
 * rows show a learning percentage. Exam rows show a status text and, once the exam has ended, a
 * pass result whose text and colour depend on the pass status and on how many attempts remain.
 * Each branch sets the visibility of the percent, result and pass views itself, because
 * RecyclerView reuses rows of both kinds.
 */
package com.cyvanix.wx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.JobTaskDetailsData;
import com.cyvanix.wx.utils.ResourceHepler;

import java.util.List;

public class JobMapTrainItemDoneAdapter extends BaseQuickAdapter<JobTaskDetailsData, BaseViewHolder> {
    public JobMapTrainItemDoneAdapter(int layoutResId, List<JobTaskDetailsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, JobTaskDetailsData s) {

        if (s.getDetailName() != null) {
            dataList.setText(R.id.textView_train_done_tital, s.getDetailName());
        }
        if (s.getDetailType() != null) {
            // Detail type 1 marks a course and 2 marks an exam. Any other value leaves the tag
            // view and the three status views as the reused row had them.
            TextView textView = dataList.getView(R.id.textView_train_done_mark);
            if (s.getDetailType().intValue() == 1) {
                textView.setText("课程");
                textView.setBackground(ResourceHepler.getDrawable(R.drawable.train_blue_dingding));

                dataList.getView(R.id.textView_train_done_res).setVisibility(View.GONE);
                dataList.getView(R.id.textView_train_done_pass).setVisibility(View.GONE);
                // Course rows show only the percentage, so rate 75 gives "75%". The result and
                // pass views are GONE, so they take no space.
                dataList.getView(R.id.text_train_done_precent).setVisibility(View.VISIBLE);
                if (s.getRate() != null) {
                    dataList.setText(R.id.text_train_done_precent, s.getRate().toString() + "%");
                }

            } else if (s.getDetailType().intValue() == 2) {
                textView.setText("考试");
                textView.setBackground(ResourceHepler.getDrawable(R.drawable.train_red_dingding));

                // Exam rows swap the percentage for the status text.
                dataList.getView(R.id.text_train_done_precent).setVisibility(View.GONE);
                dataList.getView(R.id.textView_train_done_res).setVisibility(View.VISIBLE);
                // A null status leaves both the result text and the pass view as the reused row
                // had them.
                if (s.getStatus() != null) {
                    // Status 1 and 2 set the pass view to INVISIBLE, so it keeps its space and the
                    // row does not shift; only status 3 makes it visible.
                    if (s.getStatus() == 1) {
                        dataList.setText(R.id.textView_train_done_res, "未开始");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.INVISIBLE);
                    } else if (s.getStatus() == 2) {
                        dataList.setText(R.id.textView_train_done_res, "进行中");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.INVISIBLE);
                    } else if (s.getStatus() == 3) {
                        dataList.setText(R.id.textView_train_done_res, "已结束");
                        dataList.getView(R.id.textView_train_done_pass).setVisibility(View.VISIBLE);
                        if (s.getPassStatus() != null) {
                            TextView textView1 = dataList.getView(R.id.textView_train_done_pass);
                            // Pass status 1 with attempts left shows the retake text in one
                            // colour; with none left it shows the fail text in a second colour,
                            // which pass status 2 also uses for its pass text.
                            if (s.getPassStatus().intValue() == 1) {
                                // For example, remainExam 1 gives the retake prompt and remainExam
                                // 0 gives the fail text.
                                if (s.getRemainExam() > 0) {
                                    textView1.setTextColor(Color.parseColor("#2D90EC"));
                                    dataList.setText(R.id.textView_train_done_pass, "在考一次");
                                } else {
                                    textView1.setTextColor(Color.parseColor("#FA5151"));
                                    dataList.setText(R.id.textView_train_done_pass, "不合格");
                                }
                            } else if (s.getPassStatus().intValue() == 2) {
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
