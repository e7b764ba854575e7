/*
 * Drives a username/password login screen: it wires the input fields, a show-password toggle, a
 * clear-username icon and a privacy-policy link, then hands the credentials to LoginPresent
 * through getP().doLogin. The login button is enabled only while both fields hold text, and that
 * state is recomputed from each field's text watcher. hideDialog dismisses the progress dialog,
 * and doLoginSuccess stores the session, authenticates the room engine, binds the push account and
 * routes to either the tag picker or the main screen. On creation, any earlier push account
 * binding is removed.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.chat.StringUtil;
import com.cyvanix.wx.event.LoginEvent;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.present.LoginPresent;
import com.cyvanix.wx.utils.AppManager;
import com.cyvanix.wx.utils.DialogUtil;
import com.cyvanix.wx.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements TextWatcher itself so it can serve as the password field's watcher, while the
 * username field gets its own anonymous watcher that also toggles the clear icon.
 */
public class eastLoginActivity extends BaseActivity<LoginPresent> implements TextWatcher{
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etUserPasswd;
    @BindView(R.id.qmbtn_login)
    Button qmrbLogin;
    @BindView(R.id.ToForgetPassWord)
    TextView toFrogetPassword;
    @BindView(R.id.img_clean_username)
    ImageView imgCleanun;
    @BindView(R.id.iv_swich_passwrod)
    ImageView imgSwithPswd;
    /**
     * Created on the first login tap and reused afterwards; it is null until then, which is why
     * hideDialog checks it.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Starts false to match the masked input and is flipped after each toggle tap.
     */
    private boolean isShowPassword = false; // 是否显示密码
    /**
     * Assigned only in doLoginSuccess.
     */
    private RoomEngine roomEngine;
    @BindView(R.id.tv_screat)
    TextView screat;


    @Override
    public int getLayoutId() {
        return  R.layout.activity_east_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        screat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in WebStudyMapActivity, passing the title and the display
                // flags as extras by key.
                Router.newIntent(context).to(WebStudyMapActivity.class).putString("artical_url","http://portal.example/privacy/index.html"
                ).putBoolean("hideProgress",true).putBoolean("hidetoolBar",false)
                        .putBoolean("userLayoutLoading",true)
                        .putString("artical_title","隐私政策")
                        .launch();
            }
        });
        // Clears any push account binding when the login screen opens; doLoginSuccess binds the
        // new username later. Success and failure are both ignored.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit so the login button tracks both fields, and hides the clear
                // icon as soon as the username becomes empty.
                changeLoginBtnStatus();
                String editable = etUserName.getText().toString();
                imgCleanun.setVisibility(StringUtil.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
        // The password field uses the activity's own watcher, which only recomputes the button
        // state.
        etUserPasswd.addTextChangedListener(this);
        toFrogetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(eastLoginActivity.this, ForgetPasswordActivity.class));
            }
        });

        etUserName.setFocusable(true);
        etUserName.requestFocus();
        // 延迟500毫秒弹出软键盘
        final Timer timer = new Timer();
        // Shows the soft keyboard 500 ms after the username field takes focus; the task cancels
        // its own timer after this single run, so the timer's thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etUserName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etUserName, 0);
                timer.cancel();
            }
        }, 500);

    }
    /**
     * A finger-down that reaches the activity hides the keyboard and clears focus, and returning
     * true consumes every touch that gets here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etUserName.getWindowToken(), 0);
            View v = getCurrentFocus();
            if (v != null) {
                v.clearFocus();
            }
        }
        // 消费触摸事件
        return true;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }


    @Override
    public void getNetData() {
    }


    /**
     * Handles the clear icon, the password toggle and the login button, dispatching on view id.
     */
    @OnClick({R.id.img_clean_username,R.id.iv_swich_passwrod,R.id.qmbtn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clean_username:
                etUserName.setText("");
                break;
            case R.id.iv_swich_passwrod:
                // The icon set here is the one shown after the tap: show_psw once the text is
                // visible, show_psw_press once it is masked again.
                if (!isShowPassword) {
                        imgSwithPswd.setImageResource(R.mipmap.show_psw);
                    etUserPasswd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    imgSwithPswd.setImageResource(R.mipmap.show_psw_press);
                    etUserPasswd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isShowPassword = !isShowPassword;
                // After the transformation method changes, the cursor is moved back to the end of
                // the text.
                setPasswordSelect();
                break;
            case R.id.qmbtn_login:
                String userName = etUserName.getText().toString();
                String passwd = etUserPasswd.getText().toString();

                // Both fields must be non-empty; otherwise only a toast appears and no request is
                // sent. For example, a filled username with an empty password gives the toast.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passwd)) {
                    // The dialog is built once and re-shown on later taps, so repeated attempts
                    // reuse one instance.
                    if (qmuiTipDialog == null) {
                        qmuiTipDialog = DialogUtil.showDialog(context);
                    } else {
                        qmuiTipDialog.show();
                    }
                    // 去登录
                    getP().doLogin(userName, passwd);
                } else {
                    getvDelegate().toastShort("不能为空哦！！！");
                }
                break;
        }
    }

    /**
     * Places the cursor after the last character; for an empty field that is position 0.
     */
    private void setPasswordSelect() {
        if (etUserPasswd.getText() != null &&
                etUserPasswd.getText().toString() != null) {
            Editable etext = etUserPasswd.getText();
            etUserPasswd.setSelection(etext.toString().length());
        }
    }


    @Override
    public void onBackPressedSupport() {
        // After the default back handling, AppManager is asked to finish all activities it tracks.
        super.onBackPressedSupport();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        changeLoginBtnStatus();
    }

    public void hideDialog() {
        // Does nothing before the first login tap, because the dialog is created only then.
        if (qmuiTipDialog != null)
            qmuiTipDialog.dismiss();
    }


    /*登录成功回调,保存登录信息后进入主页*/
    public void doLoginSuccess(LoginData loginData) {
        // Message polling and saving the login info come before the room-engine check, so they
        // still happen when that check returns early and the screen stays open.
        MessageManager.getInstance().startPullMessageCount();
        UserInfoManager.getInstance().saveLoginInfo(loginData);
        roomEngine = RoomEngine.getInstance();
        // When the engine is not initialised the method stops here: no room auth, no push binding,
        // no navigation and no finish, so the user stays on this screen.
        if (!roomEngine.isInit()) {
            getvDelegate().toastShort("当前未初始化成功, 请稍等");
            return;
        }
        // Success is ignored and only an error shows a toast; the steps below do not depend on
        // this outcome.
        roomEngine.auth(loginData.getUsername(), new Callback<Void>() {
            @Override
            public void onSuccess(Void v) { }
            @Override
            public void onError(String errorMsg) {
                getvDelegate().toastShort("直播信道登录失败: " + errorMsg);
            }
        });
        // Binds push to the logged-in username, replacing the unbind done in onCreate; both
        // results are ignored.
        PushServiceFactory.getCloudPushService().bindAccount(loginData.getUsername(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        // The unread count arrives as a string. For example, "5" posts 5 to the unread-message
        // holder, while an empty value leaves it untouched.
        if (!StringUtils.isEmpty(loginData.getMessageCount())) {
            MessageManager.getInstance().getUnReadMessage().postValue(Integer.valueOf(loginData.getMessageCount()));
        }
        // Announces the login on the event bus to any subscribers.
        BusFactory.getBus().post(new LoginEvent(loginData));
        // With no label set, CourseTagActivity is launched with isForce and opens MainActivity
        // once the tags are saved.
        if(!loginData.getLabel()){
            Router.newIntent(context).putBoolean("isForce",true).to(CourseTagActivity.class).launch();

        }
        else if(!getIntent().hasExtra(KEY_NO_SKIP)) {
            // Reached only when a label is set. When the launching intent carries KEY_NO_SKIP
            // (with any value), no main screen is started and this activity just finishes.
            Router.newIntent(context).to(MainActivity.class).launch();
        }
        // Runs on every path that gets past the engine check.
        finish();
    }

    private void changeLoginBtnStatus() {
        // For example, "a" and "" leave the button disabled, while "a" and "b" enable it.
        if (etUserName.getText().toString().length() > 0
                && etUserPasswd.getText().toString().length() > 0) {
            qmrbLogin.setEnabled(true);
        } else {
            qmrbLogin.setEnabled(false);
        }
    }
    /**
     * Intent extra key; only its presence is checked, not its value.
     */
    public static final String KEY_NO_SKIP = "noSkip";
    /**
     * The clear-username icon is visible only while the username field has focus and holds text;
     * giving the password field focus hides the icon.
     */
    @OnFocusChange({R.id.et_password, R.id.et_username})
    public void OnFocusChange(View view, boolean isFocus) {
        switch (view.getId()) {
            case R.id.et_username:
                if (isFocus && etUserName.getText().toString().length() > 0)
                    imgCleanun.setVisibility(View.VISIBLE);
                else
                    imgCleanun.setVisibility(View.INVISIBLE);
                break;
            case R.id.et_password:
                if (isFocus)
                    imgCleanun.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
