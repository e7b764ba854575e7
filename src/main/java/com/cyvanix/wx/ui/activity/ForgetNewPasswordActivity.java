/*
 * Takes the text the user types and checks its length. It then sends that text to the presenter
 * together with the value that ForgetCodeActivity passed as the "codeCheck" extra. GetResault is
 * the presenter's success path, which shows a toast and closes the screen.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.ForgetNewPasswordPresent;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetNewPasswordActivity extends BaseActivity<ForgetNewPasswordPresent> {
    QMUIRoundButton btn_next;
    ImageView clear_phonenumber;
    EditText et_phonenumber;
    String codeCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");
        btn_next = findViewById(R.id.qmrb_next);
        clear_phonenumber = findViewById(R.id.clear_phonenumber);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_phonenumber.setText("");
        codeCheck = getIntent().getStringExtra("codeCheck");
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phonenumber = et_phonenumber.getText().toString();
                // Accepts lengths 6 to 18 inclusive. For example, a 5-character entry fails
                // length() > 5 and only gets the toast.
                if(phonenumber.length()> 5 && phonenumber.length()< 19) {
                    getP().ForgetPassword(codeCheck, phonenumber);
                }else{
                    ToastUtil.showToast("请输入6-18位字符!");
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
    public ForgetNewPasswordPresent newP() {
        return new ForgetNewPasswordPresent();
    }

    @Override
    public void getNetData() {

    }

    /**
     * Closes only this screen, since ForgetCodeActivity already called finish() before opening it.
     */
    public void GetResault(){
        ToastUtil.showToast("密码修改成功，请重新登录！");
        finish();
    }
}
