/*
 * Binds the login activity to its layout. The constructor looks up each required view by id, casts
 * it into the activity's field, and attaches click and focus listeners that forward to the
 * activity's onClick and OnFocusChange. The views that carry listeners are kept so unbind can
 * detach those listeners; unbind also nulls the activity's view fields and may be called only
 * once.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class eastLoginActivity_ViewBinding implements Unbinder {
  private eastLoginActivity target;

  /**
   * These view fields are kept only so that unbind can remove their listeners.
   */
  private View imgCleanunClickView;

  private View etUserNameFocusView;

  private View etUserPasswdFocusView;

  private View qmrbLoginClickView;

  private View imgSwithPswdClickView;

  public eastLoginActivity_ViewBinding(eastLoginActivity target) {
    // Binds against the whole window, so every id is looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public eastLoginActivity_ViewBinding(final eastLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing any
    // of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_clean_username, "field 'imgCleanun' and method 'onClick'");
    target.imgCleanun = Utils.castView(view, R.id.img_clean_username, "field 'imgCleanun'", ImageView.class);
    imgCleanunClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUserName' and method 'OnFocusChange'");
    target.etUserName = Utils.castView(view, R.id.et_username, "field 'etUserName'", EditText.class);
    etUserNameFocusView = view;
    // Focus changes on both fields go to the same OnFocusChange method, which tells them apart by
    // view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etUserPasswd' and method 'OnFocusChange'");
    target.etUserPasswd = Utils.castView(view, R.id.et_password, "field 'etUserPasswd'", EditText.class);
    etUserPasswdFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmbtn_login, "field 'qmrbLogin' and method 'onClick'");
    target.qmrbLogin = Utils.castView(view, R.id.qmbtn_login, "field 'qmrbLogin'", Button.class);
    qmrbLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up, with no listener attached; the activity sets its own click listener in
    // onCreate.
    target.toFrogetPassword = Utils.findRequiredViewAsType(source, R.id.ToForgetPassWord, "field 'toFrogetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'imgSwithPswd' and method 'onClick'");
    target.imgSwithPswd = Utils.castView(view, R.id.iv_swich_passwrod, "field 'imgSwithPswd'", ImageView.class);
    imgSwithPswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screat = Utils.findRequiredViewAsType(source, R.id.tv_screat, "field 'screat'", TextView.class);
  }

  @Override
  public void unbind() {
    eastLoginActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null.
    target.imgCleanun = null;
    target.etUserName = null;
    target.etUserPasswd = null;
    target.qmrbLogin = null;
    target.toFrogetPassword = null;
    target.imgSwithPswd = null;
    target.screat = null;

    // Removing the forwarding listeners stops the views from holding a reference to the activity
    // through them.
    imgCleanunClickView.setOnClickListener(null);
    imgCleanunClickView = null;
    etUserNameFocusView.setOnFocusChangeListener(null);
    etUserNameFocusView = null;
    etUserPasswdFocusView.setOnFocusChangeListener(null);
    etUserPasswdFocusView = null;
    qmrbLoginClickView.setOnClickListener(null);
    qmrbLoginClickView = null;
    imgSwithPswdClickView.setOnClickListener(null);
    imgSwithPswdClickView = null;
  }
}
