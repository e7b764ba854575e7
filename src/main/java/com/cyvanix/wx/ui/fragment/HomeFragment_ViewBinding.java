/*
 * Binds twenty views of the inflated home layout to HomeFragment's fields by id, and sets each of
 * them back to null on unbind. The constructor looks up every view once and throws as soon as one
 * is missing or has the wrong class. unbind works once per binding: it clears its own target
 * first, so a second call throws. The fields are written directly, which means HomeFragment must
 * keep them non-private with these exact names and types.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Field names don't always match their ids: ll_all comes from R.id.fl, and editText_dingding
    // is a TextView from R.id.textView_dingding, so trace views by id.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.fl, "field 'll_all'", LinearLayout.class);
    target.tabProject = Utils.findRequiredViewAsType(source, R.id.tab_max_and_hot, "field 'tabProject'", SlidingTabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_max_and_hot, "field 'vpProject'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner.class);
    target.rvMytasks = Utils.findRequiredViewAsType(source, R.id.rv_mytasks, "field 'rvMytasks'", RecyclerView.class);
    target.editText_dingding = Utils.findRequiredViewAsType(source, R.id.textView_dingding, "field 'editText_dingding'", TextView.class);
    target.btnHeadMsg = Utils.findRequiredViewAsType(source, R.id.btn_head_msg, "field 'btnHeadMsg'", ImageView.class);
    target.btn_goTOSet = Utils.findRequiredViewAsType(source, R.id.gotoset, "field 'btn_goTOSet'", Button.class);
    target.btnHomeMission = Utils.findRequiredViewAsType(source, R.id.button_home_mission, "field 'btnHomeMission'", TextView.class);
    target.topicRecyclerView_course = Utils.findRequiredViewAsType(source, R.id.rv_importance_course, "field 'topicRecyclerView_course'", RecyclerView.class);
    // This line and the matching ones for main_line_course, parent_layout and main_line use
    // findRequiredView without a class, so those fields get plain View objects and no type check
    // is made.
    target.mIndicatorLayoutKeyCategory_course = Utils.findRequiredView(source, R.id.parent_layout_course, "field 'mIndicatorLayoutKeyCategory_course'");
    target.mIndicatorView_course = Utils.findRequiredView(source, R.id.main_line_course, "field 'mIndicatorView_course'");
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_channel, "field 'topicRecyclerView'", RecyclerView.class);
    target.mIndicatorLayout = Utils.findRequiredView(source, R.id.parent_layout, "field 'mIndicatorLayout'");
    target.mIndicatorView = Utils.findRequiredView(source, R.id.main_line, "field 'mIndicatorView'");
    target.btnCourseMore = Utils.findRequiredViewAsType(source, R.id.button_course_more, "field 'btnCourseMore'", ImageView.class);
    // Bound as the library SmartRefreshLayout, so HomeFragment can use only that class's API on
    // this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_advertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'iv_advertisement'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check instead of
    // running again.
    this.target = null;

    // Nulling every field lets the fragment outlive its view without keeping the old view tree
    // reachable.
    target.ll_all = null;
    target.tabProject = null;
    target.vpProject = null;
    target.banner = null;
    target.rvMytasks = null;
    target.editText_dingding = null;
    target.btnHeadMsg = null;
    target.btn_goTOSet = null;
    target.btnHomeMission = null;
    target.topicRecyclerView_course = null;
    target.mIndicatorLayoutKeyCategory_course = null;
    target.mIndicatorView_course = null;
    target.topicRecyclerView = null;
    target.mIndicatorLayout = null;
    target.mIndicatorView = null;
    target.btnCourseMore = null;
    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.ll_bottom = null;
    target.iv_advertisement = null;
  }
}
