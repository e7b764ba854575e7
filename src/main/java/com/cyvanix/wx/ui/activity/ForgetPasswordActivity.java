/*
 * First step of password recovery: reads a phone number, asks the presenter to send a code for it,
 * and on success opens ForgetCodeActivity with that number. The presenter reports success by
 * calling GetResault, which then closes this screen.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.ForgetPasswordPresent;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresent> {
    QMUIRoundButton btn_next;
    ImageView clear_phonenumber;
    EditText et_phonenumber;
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");
        btn_next = findViewById(R.id.qmrb_next);
        clear_phonenumber = findViewById(R.id.clear_phonenumber);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_phonenumber.setText("");
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phonenumber = et_phonenumber.getText().toString();
                // Only the length is checked, and it must be exactly 11 characters. A 10-character
                // entry is rejected with the toast, and the characters themselves are not checked
                // here.
                if(phonenumber.length() == 11) {
                    getP().SendTel(phonenumber);
                }else{
                    ToastUtil.showToast("请输入正确的手机号!");
                }
            }
        });
        clear_phonenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phonenumber.setText("");
            }
        });
    }

    @Override
    public ForgetPasswordPresent newP() {
        return new ForgetPasswordPresent();
    }

    @Override
    public void getNetData() {

    }

    public void GetResault(){
        ToastUtil.showToast("验证码已发送!");
        // Reads the number from the field again rather than keeping the one that was sent. If the
        // field was edited while the request was pending, the edited text is what gets forwarded.
        String phoneNumber = et_phonenumber.getText().toString();
        Intent intent = new Intent(this, ForgetCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
        finish();
    }
}
