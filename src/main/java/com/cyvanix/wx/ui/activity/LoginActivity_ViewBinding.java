/*
 * Binds LoginActivity's views to its fields and sends clicks on the back icon and the login and
 * register buttons to target.onClick. The constructor finds each view by id under the source view
 * and throws if one is missing or of the wrong type. It also keeps the three clickable views so
 * that unbind can remove their listeners. unbind clears the target's fields and those listeners
 * and may run only once.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0902de;

  private View view7f090400;

  private View view7f090402;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onClick'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    view7f0902de = view;
    // The debouncing listener swallows a rapid second tap, so onClick runs once per quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etLoginUser = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'etLoginUser'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.rlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'rlLoginPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qmrb_login, "field 'qmrbLogin' and method 'onClick'");
    target.qmrbLogin = Utils.castView(view, R.id.qmrb_login, "field 'qmrbLogin'", QMUIRoundButton.class);
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmrb_register, "field 'qmrbRegister' and method 'onClick'");
    target.qmrbRegister = Utils.castView(view, R.id.qmrb_register, "field 'qmrbRegister'", QMUIRoundButton.class);
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.etLoginUser = null;
    target.etLoginPassword = null;
    target.rlLoginPassword = null;
    target.qmrbLogin = null;
    target.qmrbRegister = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
  }
}
