/*
 * Binds a PracticeDirectionActivity's RecyclerView and SmartRefreshLayout by view id and clears
 * them later. The one-argument constructor searches the activity window's decor view, and unbind
 * nulls both fields on the activity.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticeDirectionActivity_ViewBinding implements Unbinder {
  private PracticeDirectionActivity target;

  public PracticeDirectionActivity_ViewBinding(PracticeDirectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeDirectionActivity_ViewBinding(PracticeDirectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
    target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PracticeDirectionActivity target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjectItem = null;
    target.refreshProjectItem = null;
  }
}
