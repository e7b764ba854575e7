/*
 * The classic login screen: the back arrow closes it, the register button opens RegisterActivity,
 * and the login button checks both fields before calling login(). login() posts the credentials
 * straight to the message API without a presenter. The server reply decides the next step: a
 * failure shows a toast and leaves the screen open, while success stores the login and moves to
 * MainActivity.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.model.LoginMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * The older login screen with a register button. Signs in with the same request as
 * eastLoginActivity, saves the login and opens MainActivity.
 */
public class LoginActivity extends BaseActivity<IPresent> {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.et_login_user)
    EditText etLoginUser;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.rl_login_password)
    RelativeLayout rlLoginPassword;
    @BindView(R.id.qmrb_login)
    QMUIRoundButton qmrbLogin;
    @BindView(R.id.qmrb_register)
    QMUIRoundButton qmrbRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * No presenter is created; the only network call is made inline in login().
     */
    @Override
    public IPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void getNetData() {
    }

    @OnClick({R.id.iv_login_back, R.id.qmrb_login, R.id.qmrb_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.qmrb_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.qmrb_login:
                String user = etLoginUser.getText().toString();
                String password = etLoginPassword.getText().toString();
                // Both fields must be non-empty before any request is sent; otherwise the toast
                // asks the user to fill them in.
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                    toast("不能为空哦！！！");
                } else {
                    login(user, password);
                }
                break;
        }
    }

    private void login(String user, String password) {
        // The transformers apply in order: the API transformer turns the wrapped response into
        // errors or data, the scheduler moves work off the main thread and delivers on it, and
        // bindToLifecycle drops the result if the activity is destroyed first.
        RetrofitManager.getInstance().getMsgApiService()
                .getLoginData(new LoginMsgBody(user, password))
                .compose(XApi.<MsgBaseModel<LoginData>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<LoginData>>getScheduler())
                .compose(this.<MsgBaseModel<LoginData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<LoginData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<LoginData> model) {
                        // A response that arrives but carries a code other than 200 is a rejected
                        // login: the server's message is shown and nothing is saved.
                        if (model.getResultCode() != 200) {
                            toast(model.getMessage());
                            return;
                        }
                        // The login data is stored before MainActivity starts, so that screen can
                        // read it; finish() then takes the login screen off the back stack.
                        UserInfoManager.getInstance().saveLoginInfo(model.getData());
                        Router.newIntent(context).to(MainActivity.class).launch();
                        finish();
                    }
                });
    }
}
