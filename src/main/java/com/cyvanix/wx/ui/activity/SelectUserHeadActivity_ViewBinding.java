/*
 * Connects SelectUserHeadActivity's image field and its two click handlers to views under a root
 * view. It keeps those views so unbind can remove the listeners and clear the references.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class SelectUserHeadActivity_ViewBinding implements Unbinder {
  private SelectUserHeadActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imgHeaderView;

  private View submitView;

  public SelectUserHeadActivity_ViewBinding(SelectUserHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserHeadActivity_ViewBinding(final SelectUserHeadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onSelectImage'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    // Debouncing drops a repeat click that arrives before the first one has been handled, so one
    // tap starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImage(p0);
      }
    });
    // This id comes from com.cyvanix.cupleduwx.R, the same class the activity's @OnClick uses; the
    // two must stay the same id.
    view = Utils.findRequiredView(source, com.cyvanix.cupleduwx.R.id.button_myinfo_quit, "method 'onSubmit'");
    submitView = view;
    // Also debounced, so a double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUserHeadActivity target = this.target;
    // Unbinding twice throws, since the references are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
