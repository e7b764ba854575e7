/*
 * Wires CourseDetailActivity's fields to views in a view tree and routes three click rows to the
 * activity's likeCourse, collection and chat handlers. The constructor looks up each required view
 * under the source root and assigns it straight into the activity's fields. It then attaches
 * debounced click listeners to the line_like, line_collection and line_message views. The
 * constructor keeps those three views in fields so unbind can detach their listeners later. unbind
 * clears every field it set and may run only once.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.cupleduwx.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View view7f0902fe;

  private View view7f0902f8;

  private View view7f0902ff;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below find nothing.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field if the id is not under
    // source. The unqualified R here is the imported com.cyvanix.cupleduwx.R, while other ids use
    // the fully qualified com.cyvanix.wx.R.
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.vp_course, "field 'vpProject'", ViewPager.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTask'", TextView.class);
    // Untyped lookups like this one, and those for imgLike and imgCollection, leave the field as a
    // plain View with no cast check.
    target.vwSpace = Utils.findRequiredView(source, com.cyvanix.wx.R.id.vw_space, "field 'vwSpace'");
    target.llTab = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.ll_tabout, "field 'llTab'", LinearLayout.class);
    target.reContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'reContainer'", FrameLayout.class);
    target.imgLike = Utils.findRequiredView(source, com.cyvanix.wx.R.id.img_like, "field 'imgLike'");
    target.imgCollection = Utils.findRequiredView(source, com.cyvanix.wx.R.id.img_collection, "field 'imgCollection'");
    target.lineRoot = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.line_root, "field 'lineRoot'", LinearLayout.class);

    target.line_down = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.line_down, "field 'line_down'", ConstraintLayout.class);

    target.course_detail_bottom_down_num_tv = Utils.findRequiredViewAsType(source, com.cyvanix.wx.R.id.course_detail_bottom_down_num_tv, "field 'course_detail_bottom_down_num_tv'", UnreadCountTextView.class);

    target.course_bottom_ll = Utils.findRequiredViewAsType(source,com.cyvanix.wx.R.id.course_bottom_ll, "field 'course_bottom_ll'", LinearLayout.class);

    // The view is kept in its own field only so unbind can remove this listener.
    view = Utils.findRequiredView(source, com.cyvanix.wx.R.id.line_like, "method 'likeCourse'");
    view7f0902fe = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeCourse(v);
      }
    });
    view = Utils.findRequiredView(source, com.cyvanix.wx.R.id.line_collection, "method 'collection'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection(v);
      }
    });
    view = Utils.findRequiredView(source, com.cyvanix.wx.R.id.line_message, "method 'chat'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Makes a second unbind fail loudly instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields leaves this binding marked unbound even partway
    // through.
    this.target = null;

    target.tabProject = null;
    target.vpProject = null;
    target.mAliyunVodPlayerView = null;
    target.tvTask = null;
    target.vwSpace = null;
    target.llTab = null;
    target.reContainer = null;
    target.imgLike = null;
    target.imgCollection = null;
    target.lineRoot = null;
    target.line_down = null;
    target.course_detail_bottom_down_num_tv = null;
    target.course_bottom_ll = null;

    // Removing the listener matters because the anonymous listener captures the activity, and the
    // view would otherwise keep it reachable.
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
  }
}
