/*
 * Binds exam task rows for a training list. Only rows whose task type is 2 are filled in, with
 * name, score and start time. Rows with exam status 5 get muted text colours and a different score
 * background. Because RecyclerView reuses row views, resetToLayoutDefault first puts each
 * recoloured view back to the look it had on its first bind, so status 5 styling from one row does
 * not carry into the next. For every type 2 row, the percent text and its divider are hidden and
 * the time label gets the start-time caption.
 */
package com.cyvanix.wx.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TrainTableData;

import java.util.List;

public class ExaminationTableAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {


    public ExaminationTableAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder dataList, TrainTableData s) {
        // Null fields skip their setText, so a reused row view keeps whatever text it already
        // showed for that field.
        if (s.getTaskType().intValue()==2) {
            if (s.getTaskName() != null) {
                dataList.setText(R.id.textView_mission_title, s.getTaskName());
            }
            if (s.getScore() != null) {
                dataList.setText(R.id.text_mission_score, s.getScore().toString());
            }
            if (s.getExamStartTime() != null) {
                dataList.setText(R.id.text_mission_time, s.getExamStartTime());
            }
            if (s.getScore() != null) {
                dataList.setText(R.id.text_mission_score, s.getScore().toString());
            }
            // Restoring must happen before the status 5 block, so that block's colours win for
            // status 5 rows and every other row goes back to the layout's own colours. The first
            // bind of a fresh view only records its defaults.
            for (int id : new int[]{R.id.text_mission_score, R.id.textView_mission_title, R.id.text_mission_scoretext, R.id.ll_mission_score, R.id.view_mission_left}) {
                resetToLayoutDefault(dataList.getView(id));
            }
            if (s.getExamTaskStatus()==5) {
                TextView textView = dataList.getView(R.id.text_mission_score);
                textView.setTextColor(textView.getResources().getColor(R.color.color878787));
                TextView textView_name = dataList.getView(R.id.textView_mission_title);
                textView_name.setTextColor(textView.getResources().getColor(R.color.color252525));

                TextView text_test = dataList.getView(R.id.text_mission_scoretext);
                text_test.setTextColor(textView.getResources().getColor(R.color.color878787));

                LinearLayout linearLayout=dataList.getView(R.id.ll_mission_score);
                linearLayout.setBackground( linearLayout.getContext().getResources().getDrawable(R.drawable.score_over_dingding));

                View view=dataList.getView(R.id.view_mission_left);
                view.setBackground(view.getContext().getResources().getDrawable(R.color.colord7d7d7));
            }
            // These views are hidden for every type 2 row, and no branch here makes them visible
            // again.
            TextView textView = dataList.getView(R.id.text_mission_precent);
            View view = dataList.getView(R.id.view_mission_v);
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            TextView textView1 = dataList.getView(R.id.text_mission_timetype);
            textView1.setText("开始时间：");
        }
    }

    // Remembers the view's layout colour or background on first bind and puts it back on later binds.
    private static void resetToLayoutDefault(View view) {
        // The saved value is wrapped in an Object[] and stored under the R.id.view_mission_left
        // tag key of each view. A null background is therefore stored as an array holding null
        // rather than as a null tag, and still counts as already saved.
        Object[] saved = (Object[]) view.getTag(R.id.view_mission_left);
        if (saved == null) {
            // A TextView records its ColorStateList of text colours, and any other view records
            // its background drawable; the restore branches cast back to these same types.
            view.setTag(R.id.view_mission_left, new Object[]{view instanceof TextView
                    ? ((TextView) view).getTextColors() : view.getBackground()});
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor((ColorStateList) saved[0]);
        } else {
            // A view whose first-bound background was null gets null back here, which clears any
            // status 5 background.
            view.setBackground((Drawable) saved[0]);
        }
    }
}
