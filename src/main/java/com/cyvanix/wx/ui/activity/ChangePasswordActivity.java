/*
 * Lets the user change their password. The submit button checks the three fields, sends the old
 * and new password through ChangePasswordPresent, and shows a progress dialog whose cancel
 * listener is given the request's Disposable. changeSuccess and changeError both close that
 * dialog; success also shows a toast and finishes the screen 300 ms later. getNetData is empty
 * because this screen loads nothing on open.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.request.ModifyPasswordRequest;
import com.cyvanix.wx.present.ChangePasswordPresent;
import com.cyvanix.wx.utils.DialogUtil;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresent> {
    EditText et_old;
    EditText et_new;
    EditText et_sure;
    Button bt_push;
    private QMUITipDialog qmuiTipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改密码");
        et_old = (EditText) findViewById(R.id.textView_changpassword_old);
        et_new = (EditText) findViewById(R.id.textView_changpassword_new);
        et_sure = (EditText) findViewById(R.id.textView_changpassword_sure);
        bt_push = (Button) findViewById(R.id.button_change_push);
        bt_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old=et_old.getText().toString();
                String newp=et_new.getText().toString();
                String sure=et_sure.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and stops.
                // They reject only empty strings, with no trimming, so a space counts as input.
                // For example, new "abc" with confirmation "abd" passes the empty checks and then
                // fails the match.
                if(old.isEmpty()){
                    ToastUtil.showToast("原密码不能为空哦！");
                    return;
                }
                if(newp.isEmpty()){
                    ToastUtil.showToast("新密码不能为空哦！");
                    return;
                }
                if(sure.isEmpty()){
                    ToastUtil.showToast("请确认密码！");
                    return;
                }
                if(!sure.equals(newp)){
                    ToastUtil.showToast("两次输入密码不一致！");
                    return;
                }
                //上传的数据
                Disposable disposable = getP().changePassword(new ModifyPasswordRequest(old,newp));
                // The dialog's cancel listener is given the request's Disposable.
                showDialog(disposable);
            }
        });
    }
    /**
     * Dismisses any dialog still showing before creating a new one, so the field only ever refers
     * to the latest dialog.
     */
    private void showDialog(Disposable disposable) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        qmuiTipDialog = DialogUtil.showDialog(context);
        qmuiTipDialog.setOnCancelListener(new DialogUtil.CancelRequestListener(disposable));
    }

    private void closeDialog() {
        if (qmuiTipDialog != null) {
            qmuiTipDialog.dismiss();
        }
    }
    @Override
    public void getNetData() {

    }

    @Override
    public ChangePasswordPresent newP() {
        return new ChangePasswordPresent();
    }

    public void changeSuccess() {
        closeDialog();
        toast("修改成功");
        // Finishes the screen 300 ms after the success toast, posted on the lifecycle handler.
        getLifeHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300);
    }

    /**
     * Only closes the dialog; no message is shown here.
     */
    public void changeError() {
        closeDialog();
    }
}
