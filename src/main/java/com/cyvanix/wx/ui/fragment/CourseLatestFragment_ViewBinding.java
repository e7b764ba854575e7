/*
 * Sets the fragment's rvMaxHotItem to the RecyclerView with id rv_max_hot in the given view,
 * failing if that view is absent or of another type. unbind clears the field.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class CourseLatestFragment_ViewBinding implements Unbinder {
  private CourseLatestFragment target;

  public CourseLatestFragment_ViewBinding(CourseLatestFragment target, View source) {
    this.target = target;

    target.rvMaxHotItem = Utils.findRequiredViewAsType(source, R.id.rv_max_hot, "field 'rvMaxHotItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseLatestFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaxHotItem = null;
  }
}
