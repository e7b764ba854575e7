/*
 * Collects a user name, password and confirmation. The form is checked on the device before the
 * request is handed to RegisterPresent. A tip dialog covers the wait, and registerSuc() or
 * hideDialog() must be called to take it down. Success closes the screen.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.RegisterPresent;
import com.cyvanix.wx.utils.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Registration: user name, password and its confirmation, sent through RegisterPresent.
 */
public class RegisterActivity extends BaseActivity<RegisterPresent> {

    @BindView(R.id.iv_register_back)
    ImageView ivRegisterBack;
    @BindView(R.id.et_register_user)
    EditText etRegisterUser;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.rl_register_password)
    RelativeLayout rlRegisterPassword;
    @BindView(R.id.et_register_password_confirm)
    EditText etRegisterPasswordConfirm;
    @BindView(R.id.rl_register_password_confirm)
    RelativeLayout rlRegisterPasswordConfirm;
    @BindView(R.id.qmrb_register_confirm)
    QMUIRoundButton qmrbRegisterConfirm;

    /**
     * Set only when a request starts, so it stays null until the first valid submit.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresent newP() {
        return new RegisterPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void getNetData() {
    }

    @OnClick({R.id.iv_register_back, R.id.qmrb_register_confirm})
    public void onClick(View view) {
        // Only two views are bound here, so every click other than the back arrow is the confirm
        // button.
        if (view.getId() == R.id.iv_register_back) {
            finish();
            return;
        }
        String user = etRegisterUser.getText().toString();
        String password = etRegisterPassword.getText().toString();
        String confirm = etRegisterPasswordConfirm.getText().toString();
        // The checks run in order: empty name or password first, then a mismatch. For example,
        // "abc" against "abd" stops at the second check and no request is sent.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            toast("用户名和密码不能为空");
        } else if (!password.equals(confirm)) {
            toast("两次输入的密码不一致");
        } else {
            // The dialog is shown before the request so it is already up when the presenter
            // answers.
            tipDialog = DialogUtil.showDialog(context);
            getP().doRegister(user, password, confirm);
        }
    }

    /**
     * The success path: it drops the dialog, shows a toast and closes the screen.
     */
    public void registerSuc() {
        hideDialog();
        toast("注册成功");
        finish();
    }

    public void hideDialog() {
        // Guards the case where no request was ever started, so no dialog exists to dismiss.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
