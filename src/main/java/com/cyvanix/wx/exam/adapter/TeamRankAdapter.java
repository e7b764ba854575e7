/*
 * Fills each team-ranking row with the department name, score and rank. The top three ranks get
 * medal icons and the rest get plain numbers.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.exam.model.TeamRankData;

import java.util.List;

public class TeamRankAdapter extends BaseQuickAdapter<TeamRankData, BaseViewHolder>  {

    public TeamRankAdapter(int layoutResId, @Nullable List<TeamRankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRankData item) {
        // Subtracting the header count turns the holder position into an index into getData(). For
        // example, with one header the first data row is at adapter position 1 and index 0.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        boolean isLast = false;
        // The flag is true for every row except the final one, and it is the value setGone
        // receives for the divider.
        if (position != (getData().size() - 1)) {
            isLast = true;
        }
        helper.setGone(R.id.line, isLast);
        // A null name or score is written as an empty string so a recycled row does not keep
        // another team's text.
        if(item.getDepartmentName() != null){
            helper.setText(R.id.textView_rank_name,item.getDepartmentName());
        }else{
            helper.setText(R.id.textView_rank_name,"");
        }

        if(item.getScore() != null){
            helper.setText(R.id.textView_rank_score,item.getScore()+"");
        }else{
            helper.setText(R.id.textView_rank_score,"");
        }


        if(item.getRank() != null){
            TextView tv = helper.getView(R.id.textView_rank_rank);
            // Rank 1 also makes the divider invisible, overriding the setGone call above.
            if(item.getRank()==1) {
                // 隐藏下面那条横线
                helper.getView(R.id.line).setVisibility(View.INVISIBLE);
                tv.setText(" ");
                tv.setScaleX((float) 0.8);
                tv.setScaleY((float) 0.8);
                tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.icon_ry1));

            }else if(item.getRank()==2) {
                tv.setText(" ");
                tv.setScaleX((float) 0.8);
                tv.setScaleY((float) 0.8);
                tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.icon_ry2));
            }else if(item.getRank()==3) {
                tv.setText(" ");
                tv.setScaleX((float) 0.8);
                tv.setScaleY((float) 0.8);
                tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.icon_ry3));
            }else{
                // Ranks beyond 3 restore full scale and a transparent background. This undoes the
                // 0.8 scale and medal that a recycled row may carry.
                tv.setText(item.getRank() + "");
                tv.setScaleX((float) 1);
                tv.setScaleY((float) 1);
                tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.qmui_s_transparent));
            }
        }
      


    }
}
