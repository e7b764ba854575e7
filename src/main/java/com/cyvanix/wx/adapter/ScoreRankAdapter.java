/*
 * Binds one leaderboard row per ScoreRanksData: name, position, score, rank and avatar. Ranks 1 to
 * 3 show as badge drawables scaled to 80%, and other ranks show as plain numbers. The divider is
 * gone on the row whose index, after subtracting header rows, is the last item of the data, and a
 * rank 1 row also sets it invisible. Because views are recycled, numbered ranks restore full scale
 * and a transparent background, and a null avatar sets a default head image.
 */
package com.cyvanix.wx.adapter;

import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.ScoreRanksData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ScoreRankAdapter extends BaseQuickAdapter<ScoreRanksData, BaseViewHolder> {

    public ScoreRankAdapter(int layoutResId, List<ScoreRanksData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRanksData item) {
       //最后一个隐藏虚线
        helper.setGone(R.id.line,!((helper.getAdapterPosition() - getHeaderLayoutCount())==getData().size()-1));


        // A null name, position or rate clears its view. A null rank leaves what the reused view
        // last showed.
        if (item.getRealName() != null) {
            helper.setText(R.id.textView_rank_name, item.getRealName());
        } else {
            helper.setText(R.id.textView_rank_name, "");
        }
        if (item.getPosition() != null) {
            helper.setText(R.id.textView_rank_position, item.getPosition());
        } else {
            helper.setText(R.id.textView_rank_position, "");
        }
        if (item.getRate() != null) {
            // The score text is the rate's own toString; appending an empty string does not change
            // it.
            helper.setText(R.id.textView_rank_score, item.getRate().toString() + "");
        } else {
            helper.setText(R.id.textView_rank_score, "");
        }
        if (item.getRank() != null) {
            TextView rank = helper.getView(R.id.textView_rank_rank);
            // The boxed rank is unboxed for each == comparison, which the null check above makes
            // safe from a NullPointerException.
            if (item.getRank() == 1) {
                helper.getView(R.id.line).setVisibility(View.INVISIBLE);
                // A single space blanks the number so only the badge drawable shows, shrunk to 0.8
                // of the view's size.
                rank.setText(" ");
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry1));
            } else if (item.getRank() == 2) {
                rank.setText(" ");
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry2));

            } else if (item.getRank() == 3) {
                rank.setText(" ");
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry3));
            } else {
                // This branch undoes the badge styling that a recycled view may carry from a
                // top-three row.
                rank.setText(item.getRank().toString() + "");
                rank.setScaleX(1.0f);
                rank.setScaleY(1.0f);
                rank.setBackgroundColor(rank.getContext().getResources().getColor(R.color.qmui_s_transparent));
            }
        }
        if (item.getUserImage() != null) {
            QMUIRadiusImageView imageView = (helper.getView(R.id.imageView_rank_usetImage));
            ILFactory.getLoader().loadNet(imageView, item.getUserImage(), null);
        } else {
            QMUIRadiusImageView imageView = (helper.getView(R.id.imageView_rank_usetImage));
            // Without an avatar URL the default head image is set explicitly, so a recycled row
            // does not keep another user's picture.
            imageView.setImageResource(R.drawable.pic_head_list);
        }


    }
}
