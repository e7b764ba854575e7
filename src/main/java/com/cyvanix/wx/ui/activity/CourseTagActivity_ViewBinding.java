/*
 * Wires CourseTagActivity's flow layout and selection-info text, and routes clicks on btn_tagSave
 * and tx_changeTag to onClick and onChangTagClick through debounced listeners. The two clicked
 * views are kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseTagActivity_ViewBinding implements Unbinder {
  private CourseTagActivity target;

  private View view7f0900c6;

  private View view7f0905c4;

  public CourseTagActivity_ViewBinding(CourseTagActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseTagActivity_ViewBinding(final CourseTagActivity target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mSelInfo = Utils.findRequiredViewAsType(source, R.id.id_tagselInfo, "field 'mSelInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tagSave, "method 'onClick'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_changeTag, "method 'onChangTagClick'");
    view7f0905c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangTagClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseTagActivity target = this.target;
    // Makes a repeated unbind throw instead of failing on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mSelInfo = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0905c4.setOnClickListener(null);
    view7f0905c4 = null;
  }
}
