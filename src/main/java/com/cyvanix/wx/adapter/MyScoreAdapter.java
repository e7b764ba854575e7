/*
 * Binds score ranking rows in a BaseQuickAdapter list, filling in name, position, completion rate,
 * rank badge and avatar for each item and hiding the divider under the last data row. Several
 * branches reset backgrounds and scales they do not need themselves, because recycled rows may
 * still carry settings from an item drawn earlier.
 */
package com.cyvanix.wx.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.ScoreRankData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * Ranking rows. A null name, position or rate clears its view. A null rank is skipped, so that view
 * keeps whatever a recycled row last showed for it.
 */
public class MyScoreAdapter extends BaseQuickAdapter<ScoreRankData, BaseViewHolder> {
    public MyScoreAdapter(int layoutResId, @Nullable List<ScoreRankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRankData item) {
        // getAdapterPosition counts header rows too, so they are subtracted before comparing with
        // the last index of getData().
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == getData().size() - 1) {  //最后一个把分割线隐藏
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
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
            TextView score = (TextView) helper.getView(R.id.textView_rank_score);
            // A rate of exactly 100 replaces the text with a blank and a check-mark background;
            // any other rate, such as 85, shows as 85% on a transparent background, which clears a
            // check mark left by a recycled row.
            if (item.getRate().intValue() == 100) {
                score.setText(" ");
                score.setBackground(score.getContext().getResources().getDrawable(R.mipmap.icon_gou));
            } else {
                score.setBackgroundColor(score.getContext().getResources().getColor(R.color.qmui_s_transparent));
                helper.setText(R.id.textView_rank_score, item.getRate().toString() + "%");
            }

        } else {
            TextView score = (TextView) helper.getView(R.id.textView_rank_score);
            score.setBackgroundColor(score.getContext().getResources().getColor(R.color.qmui_s_transparent));
            score.setText("");
        }
        if (item.getRank() != null) {
            TextView rank = (TextView) helper.getView(R.id.textView_rank_rank);
            // Ranks 1 to 3 show a medal drawable scaled to 0.8 in place of the number; other ranks
            // show the number at full scale on a transparent background, undoing what a medal row
            // set.
            if (item.getRank() == 1) {
                rank.setText(" ");
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry1));
            } else if (item.getRank() == 2) {
                rank.setText(" ");
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry2));
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);

            } else if (item.getRank() == 3) {
                rank.setText(" ");
                rank.setScaleX(0.8f);
                rank.setScaleY(0.8f);
                rank.setBackground(rank.getContext().getResources().getDrawable(R.drawable.icon_ry3));
            } else {
                rank.setText(item.getRank().toString());
                rank.setBackgroundColor(rank.getContext().getResources().getColor(R.color.qmui_s_transparent));
                rank.setScaleX(1f);
                rank.setScaleY(1f);
            }

        }
        if (item.getUserImage() != null) {
            QMUIRadiusImageView rankImg = (QMUIRadiusImageView) helper.getView(R.id.imageView_rank_usetImage);

            // A non-null avatar URL is loaded from the network with no extra options; otherwise
            // the default head picture is shown.
            ILFactory.getLoader().loadNet(rankImg, item.getUserImage(), null);
        } else {
            QMUIRadiusImageView rankImg = (QMUIRadiusImageView) helper.getView(R.id.imageView_rank_usetImage);
            rankImg.setImageResource(R.drawable.pic_head_list);
        }

    }


}
