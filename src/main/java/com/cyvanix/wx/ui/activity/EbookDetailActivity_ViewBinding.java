/*
 * Binds EbookDetailActivity's eight view fields in the ButterKnife Unbinder pattern, and links the
 * cover back button to onBackClick through a debounced listener. unbind() runs once: it nulls all
 * eight fields, removes the listener and drops the stored back button.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds EbookDetailActivity's views. Ids come both from the imported com.cyvanix.cupleduwx.R and from
 * the fully qualified com.cyvanix.wx.R. Each one must resolve in the inflated layout, or the
 * constructor throws.
 */
public class EbookDetailActivity_ViewBinding implements Unbinder {
  private EbookDetailActivity target;

  private View view7f090283;

  /**
   * Searches the window's decor view, so the ids must exist somewhere in the activity's inflated
   * window.
   */
  public EbookDetailActivity_ViewBinding(EbookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EbookDetailActivity_ViewBinding(final EbookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.vp_course, "field 'vpProject'", ViewPager.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTask'", TextView.class);
    // findRequiredView returns a plain View with no type check, which matches vwSpace's declared
    // type.
    target.vwSpace = Utils.findRequiredView(source, com.cyvanix.wx.R.id.vw_space, "field 'vwSpace'");
    target.llTab = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.ll_tabout, "field 'llTab'", LinearLayout.class);
    target.reContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'reContainer'", FrameLayout.class);
    target.imgCourseView = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.img_course, "field 'imgCourseView'", ImageView.class);
    target.lineRoot = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.line_root, "field 'lineRoot'", LinearLayout.class);
    // The back button is kept in view7f090283 so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, com.cyvanix.wx.R.id.img_cover_back, "method 'onBackClick'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view p0 through to onBackClick, whose signature takes a View.
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EbookDetailActivity target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
    target.tvTask = null;
    target.vwSpace = null;
    target.llTab = null;
    target.reContainer = null;
    target.imgCourseView = null;
    target.lineRoot = null;

    // Removing the listener releases the activity that the anonymous class captured from the
    // constructor's target parameter.
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
