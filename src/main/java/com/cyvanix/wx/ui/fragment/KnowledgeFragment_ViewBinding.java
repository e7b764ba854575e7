/*
 * Connects a KnowledgeFragment to its inflated view by looking up the list and the pull-to-refresh
 * layout by id and storing them in the fragment's fields. unbind later clears those fields and
 * this binder's reference, so binding can be undone only once.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    target.rvFragKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_frag_knowledge, "field 'rvFragKnowledge'", RecyclerView.class);
    target.refreshKnowledge = Utils.findRequiredViewAsType(source, R.id.refresh_knowledge, "field 'refreshKnowledge'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind call lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragKnowledge = null;
    target.refreshKnowledge = null;
  }
}
