/*
 * Connects UserInfoFragment to its layout. The constructor looks up each required view by ID,
 * stores it in a field of the fragment, and attaches debounced click listeners that forward taps
 * to the fragment's handlers. Views that carry a listener are also kept in this object's own
 * fields, so that unbind can detach those listeners later. unbind may run only once, after the
 * constructor; it clears the fragment's view fields and the listeners, and drops the reference to
 * the fragment.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserInfoFragment target;

  /**
   * Header photo view, kept only so unbind can remove its click listener. Each of the view fields
   * below plays the same role for one clickable view.
   */
  private View view7f090270;

  private View view7f090303;

  private View view7f0902fd;

  private View view7f090306;

  private View view7f0902f9;

  private View view7f09030b;

  private View view7f0902ff;

  private View view7f090309;

  private View view7f09030c;

  private View view7f090294;

  /**
   * Every lookup here is required, so a layout lacking any of these IDs makes Butter Knife throw
   * during construction. The string argument names the field or method in that error message.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.tv_userPasition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'tv_userPasition'", TextView.class);
    target.tv_userNumber = Utils.findRequiredViewAsType(source, R.id.userNumber, "field 'tv_userNumber'", TextView.class);
    // Local reused for each clickable view: it is assigned, saved to its field, and then given its
    // listener.
    View view;
    // The header photo is both a bound field and a click target, so the same view is first found
    // untyped and then cast to QMUIRadiusImageView.
    view = Utils.findRequiredView(source, com.cyvanix.cupleduwx.R.id.imageView_my_photo, "field 'iv_myPhoto' and method 'selectHeader'");
    target.iv_myPhoto = Utils.castView(view, com.cyvanix.cupleduwx.R.id.imageView_my_photo, "field 'iv_myPhoto'", QMUIRadiusImageView.class);
    view7f090270 = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has run the
    // re-enable step posted by the previous tap, so a quick double tap calls selectHeader once.
    // The tapped view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectHeader(v);
      }
    });
    // From here to mine_web_rv the views are plain fields with no listener. The AsType lookups
    // cast to the named class and throw if the view has another type.
    target.line_my_class = Utils.findRequiredView(source, R.id.line_my_class, "field 'line_my_class'");
    target.mine_message_unread_num_tv = Utils.findRequiredViewAsType(source, R.id.mine_message_unread_num_tv, "field 'mine_message_unread_num_tv'", UnreadCountTextView.class);
    target.mine_cache_num_tv = Utils.findRequiredViewAsType(source, R.id.mine_cache_num_tv, "field 'mine_cache_num_tv'", UnreadCountTextView.class);
    target.line_mine_authentication = Utils.findRequiredView(source, R.id.line_mine_authentication, "field 'line_mine_authentication'");
    target.l_get_book = Utils.findRequiredView(source, R.id.line_get_authentication, "field 'l_get_book'");
    target.tv_studyRecord = Utils.findRequiredView(source, R.id.line_study_hostory, "field 'tv_studyRecord'");
    target.line_mine_cache = Utils.findRequiredView(source, R.id.line_mine_cache, "field 'line_mine_cache'");
    target.tv_myCollect = Utils.findRequiredView(source, R.id.line_mine_collection, "field 'tv_myCollect'");
    target.btn_myError = Utils.findRequiredView(source, R.id.line_error, "field 'btn_myError'");
    target.tv_today_learn = Utils.findRequiredViewAsType(source, R.id.tv_today_learn, "field 'tv_today_learn'", TextView.class);
    target.tv_total_learning = Utils.findRequiredViewAsType(source, R.id.tv_total_learning, "field 'tv_total_learning'", TextView.class);
    target.tv_continuous_learn = Utils.findRequiredViewAsType(source, R.id.tv_continuous_learn, "field 'tv_continuous_learn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh__home, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_studyScore = Utils.findRequiredViewAsType(source, R.id.textView_study_score, "field 'tv_studyScore'", TextView.class);
    target.tv_studyScore_image = Utils.findRequiredViewAsType(source, R.id.textView_study_score_image, "field 'tv_studyScore_image'", TextView.class);
    target.l_study_score = Utils.findRequiredViewAsType(source, R.id.lo_study_score, "field 'l_study_score'", LinearLayout.class);
    target.mine_web_click_cl = Utils.findRequiredViewAsType(source, R.id.mine_web_click_cl, "field 'mine_web_click_cl'", ConstraintLayout.class);
    target.mine_web_rv = Utils.findRequiredViewAsType(source, R.id.mine_web_rv, "field 'mine_web_rv'", RecyclerView.class);
    // The remaining clickable views are bound only for their handlers, which take no arguments;
    // the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.line_mine_integral, "method 'skipMineIntegral'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipMineIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_integral_store, "method 'skipIntegralStore'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipIntegralStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_order, "method 'skipOrder'");
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_delivery, "method 'skipDelivery'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_study_tip, "method 'skipStudyTip'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipStudyTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_message, "method 'skipMessage'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_service, "method 'skipService'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipService();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_suggest, "method 'skipSuggest'");
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipSuggest();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "method 'skipSet'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipSet();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the instance field be nulled at once, so a repeated call
    // fails on the check below while this call still clears the fragment.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these means the fragment no longer refers to the layout's views once unbinding is
    // done.
    target.tv_userPasition = null;
    target.tv_userNumber = null;
    target.iv_myPhoto = null;
    target.line_my_class = null;
    target.mine_message_unread_num_tv = null;
    target.mine_cache_num_tv = null;
    target.line_mine_authentication = null;
    target.l_get_book = null;
    target.tv_studyRecord = null;
    target.line_mine_cache = null;
    target.tv_myCollect = null;
    target.btn_myError = null;
    target.tv_today_learn = null;
    target.tv_total_learning = null;
    target.tv_continuous_learn = null;
    target.refreshLayout = null;
    target.tv_studyScore = null;
    target.tv_studyScore_image = null;
    target.l_study_score = null;
    target.mine_web_click_cl = null;
    target.mine_web_rv = null;

    // Each listener is removed before its field is cleared, because the anonymous listener
    // captures the fragment and would keep it reachable through the view.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
