/*
 * Connects RegisterActivity's back icon, user and password inputs, the password rows and the
 * confirm button to their views. Both clickable views send their clicks to the activity's single
 * onClick, so that method must tell them apart by the view it receives. The constructor fills the
 * fields and attaches the debounced listeners, and unbind nulls the fields and removes both
 * listeners. unbind may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Raw view references are kept separately from the typed fields so unbind can detach listeners
   * even after the activity's fields are nulled.
   */
  private View ivRegisterBackView;

  private View qmrbRegisterConfirmView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ImageView field and the click handler; castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onClick'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    ivRegisterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs and rows are found by id with their exact types and have no click handling.
    target.etRegisterUser = Utils.findRequiredViewAsType(source, R.id.et_register_user, "field 'etRegisterUser'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.rlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rl_register_password, "field 'rlRegisterPassword'", RelativeLayout.class);
    target.etRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_password_confirm, "field 'etRegisterPasswordConfirm'", EditText.class);
    target.rlRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.rl_register_password_confirm, "field 'rlRegisterPasswordConfirm'", RelativeLayout.class);
    // The confirm button is looked up like the back icon: castView checks that it is a
    // QMUIRoundButton, and its clicks go to the same onClick.
    view = Utils.findRequiredView(source, R.id.qmrb_register_confirm, "field 'qmrbRegisterConfirm' and method 'onClick'");
    target.qmrbRegisterConfirm = Utils.castView(view, R.id.qmrb_register_confirm, "field 'qmrbRegisterConfirm'", QMUIRoundButton.class);
    qmrbRegisterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind throws here instead of running again.
    this.target = null;

    target.ivRegisterBack = null;
    target.etRegisterUser = null;
    target.etRegisterPassword = null;
    target.rlRegisterPassword = null;
    target.etRegisterPasswordConfirm = null;
    target.rlRegisterPasswordConfirm = null;
    target.qmrbRegisterConfirm = null;

    // Listeners are removed from the saved views, because the matching activity fields were set to
    // null just above.
    ivRegisterBackView.setOnClickListener(null);
    ivRegisterBackView = null;
    qmrbRegisterConfirmView.setOnClickListener(null);
    qmrbRegisterConfirmView = null;
  }
}
