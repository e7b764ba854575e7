/*
 * Connects the five view fields of a GoTopTeamRankFragment to views in its layout and clears them
 * on unbind, matching the fields it marks with @BindView.
 */
package com.cyvanix.wx.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoTopTeamRankFragment_ViewBinding implements Unbinder {
    private GoTopTeamRankFragment target;

    public GoTopTeamRankFragment_ViewBinding(GoTopTeamRankFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the quoted field
        // name, so binding fails at once instead of leaving a null field for later use.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.textView_rank_name, "field 'tv_name'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.textView_rank_score, "field 'tv_score'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.textView_rank_rank, "field 'tv_rank'", TextView.class);
        target.rv_score_table = Utils.findRequiredViewAsType(source, R.id.rv_score_table, "field 'rv_score_table'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_score_table, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoTopTeamRankFragment target = this.target;
        // unbind works only once; the target reference is cleared before the fields, so a second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_score = null;
        target.tv_rank = null;
        target.rv_score_table = null;
        target.refreshLayout = null;
    }
}
