/*
 * Connects the seven view fields of a GoTopSelfRankFragment to views found in its inflated layout,
 * and clears them again. The constructor does every lookup at once, so the fragment's fields are
 * usable only after it runs. unbind then nulls the same fields and may be called only once.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoTopSelfRankFragment_ViewBinding implements Unbinder {
    private GoTopSelfRankFragment target;

    public GoTopSelfRankFragment_ViewBinding(GoTopSelfRankFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // source view or the view has another type, so binding fails at once rather than leaving a
        // null field for later.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.textView_rank_name, "field 'tv_name'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.textView_rank_position, "field 'tv_position'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.textView_rank_score, "field 'tv_score'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.textView_rank_rank, "field 'tv_rank'", TextView.class);
        target.iv_myPhoto = Utils.findRequiredViewAsType(source, R.id.imageView_rank_usetImage, "field 'iv_myPhoto'", QMUIRadiusImageView.class);
        target.rv_score_table = Utils.findRequiredViewAsType(source, R.id.rv_score_table, "field 'rv_score_table'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_score_table, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoTopSelfRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind reach the check above and throw.
        this.target = null;

        target.tv_name = null;
        target.tv_position = null;
        target.tv_score = null;
        target.tv_rank = null;
        target.iv_myPhoto = null;
        target.rv_score_table = null;
        target.refreshLayout = null;
    }
}
