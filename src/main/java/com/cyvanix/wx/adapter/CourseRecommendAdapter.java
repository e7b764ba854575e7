/*
 * Binds recommended course rows: title, learner count, a study percentage coloured by whether any
 * study has started, a cover image, and a divider line hidden on the last row. Each field is set
 * only when its value is non-null.
 */
package com.cyvanix.wx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CourseRecommendData;

import java.util.List;

public class CourseRecommendAdapter extends BaseQuickAdapter<CourseRecommendData, BaseViewHolder> {

    /**
     * Kept so the last item of the list passed to the constructor can be found when deciding the
     * divider.
     */
    private List<CourseRecommendData> myDataList;

    public CourseRecommendAdapter(int layoutResId, List<CourseRecommendData> data) {
        super(layoutResId, data);
        myDataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRecommendData item) {
        if (item.getName() != null) {
            helper.setText(R.id.tv_task_course_title, item.getName());
        }

        if (item.getPeopleCount() != null) {
            // intValue drops any fraction, so 12.7 learners show as 12.
            helper.setText(R.id.tv_task_course_watch, item.getPeopleCount().intValue() + "人在学");
        }

        if (item.getRate() != null) {
            TextView have_study = helper.getView(R.id.tv_task_have_study);
            // Rate 0 is shown grey and any other rate green; e.g. 35 shows as 已学35% in green.
            if (item.getRate().intValue() == 0) {
                have_study.setTextColor(have_study.getContext().getResources().getColor(R.color.color888888));
            } else {
                have_study.setTextColor(have_study.getContext().getResources().getColor(R.color.color_00c64c));
            }
            have_study.setText("已学" + item.getRate().intValue() + "%");
            helper.setText(R.id.tv_task_have_study, "已学" + item.getRate().intValue() + "%");
        }

        if (item.getImage() != null) {
            ImageView course_img = helper.getView(R.id.iv_task_course_img);
            ILFactory.getLoader().loadNet(course_img, item.getImage(), null);
        }

        //最后一项没有line
        try {
            View view=helper.getView(R.id.item_home_latest_line);
            Number lastItemId = myDataList.get(myDataList.size() - 1).getId();
            Number currItemId = item.getId();

            // The divider shows unless either id is null or both are the same reference as the
            // last item's id; any exception skips the update and leaves the line as it was.
            if (lastItemId != null && currItemId != null && lastItemId != currItemId) {
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
