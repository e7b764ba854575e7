/*
 * Collects a six-character verification code for the phone number passed in by the previous
 * screen, and runs a resend countdown. A hidden EditText receives each typed character. The
 * character is moved into the codes list and mirrored into six TextViews, and one underline view
 * is highlighted for the next slot. When the list reaches six entries, the presenter is asked to
 * check the code. Its reply comes back through GetResault, which either opens the new-password
 * screen or clears the entry. A Handler ticks once per second to count down from 180, and only
 * after that does the resend link act.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.ForgetCodePresent;

import java.util.ArrayList;
import java.util.List;

public class ForgetCodeActivity extends BaseActivity<ForgetCodePresent> {
    TextView phonenumber;
    TextView again;
    TextView tv_return;
    //输入框显示
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;
    private TextView tv_code5;
    private TextView tv_code6;
    private View v1;
    private View v2;
    private View v3;
    private View v4;
    private View v5;
    private View v6;
    //输入框数值
    private EditText et_code;
    //输入框数值集合
    private List<String> codes = new ArrayList<>();
    /**
     * Set from the "phoneNumber" intent extra in initData. The resend listener is registered
     * before this assignment, but it only runs after initData returns, so it sees the value.
     */
    String phoneNUmber;
    /**
     * Mark_Again is 1 once the countdown has reached zero and a resend is allowed, and 0
     * otherwise. Num_Again is the number of seconds left, shown in tv_return.
     */
    int Mark_Again,Num_Again;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Mark_Again = 0;
        Num_Again = 180;
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");
        phonenumber = findViewById(R.id.phonenumber);
        again = findViewById(R.id.tv_again);
        tv_return = findViewById(R.id.tv_return);

        tv_code1 = findViewById(R.id.tv_code1);
        tv_code2 = findViewById(R.id.tv_code2);
        tv_code3 = findViewById(R.id.tv_code3);
        tv_code4 = findViewById(R.id.tv_code4);
        tv_code5 = findViewById(R.id.tv_code5);
        tv_code6 = findViewById(R.id.tv_code6);
        et_code = findViewById(R.id.et_code);

        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        v4 = findViewById(R.id.v4);
        v5 = findViewById(R.id.v5);
        v6 = findViewById(R.id.v6);

        initEvent();

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during the countdown are ignored. After a resend, the flag and counter
                // are reset before the first tick is queued, so the countdown starts again from
                // 180.
                if (Mark_Again == 1) {
                    getP().SendTelAgain(phoneNUmber);
                    Mark_Again = 0;
                    Num_Again = 180;
                    //开始计时
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        phoneNUmber = getIntent().getStringExtra("phoneNumber");
        phonenumber.setText(phoneNUmber);

        //开始计时
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public ForgetCodePresent newP() {
        return new ForgetCodePresent();
    }

    @Override
    public void getNetData() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the Handler stops posting to this activity once it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box below fires this watcher again with empty text, and this length
                // check skips that second call.
                if (s != null && s.length() > 0) {
                    et_code.setText("");//清空输入框内容
                    // Input beyond six entries is dropped, so codes never holds more than six
                    // items.
                    if (codes.size() < 6) {
                        codes.add(s.toString());
                        showCode();
                    }
                }
            }
        });
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace removes the last stored entry and consumes the key. With an empty list
                // the method returns false, so the default key handling runs.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //监听删除键
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        showCode();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 更新验证码的显示
     */
    private void showCode() {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        String code5 = "";
        String code6 = "";
        for (int i = 0; i < codes.size(); i++) {
            //for循环取出值，并且显示
            if (codes.size() >= 1) {
                code1 = codes.get(0);
            }
            if (codes.size() >= 2) {
                code2 = codes.get(1);
            }
            if (codes.size() >= 3) {
                code3 = codes.get(2);
            }
            if (codes.size() >= 4) {
                code4 = codes.get(3);
            }
            if (codes.size() >= 5) {
                code5 = codes.get(4);
            }
            if (codes.size() >= 6) {
                code6 = codes.get(5);
            }
        }
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        tv_code5.setText(code5);
        tv_code6.setText(code6);
        // The highlight and the completion check both read codes.size(), so they must run after
        // the text views are refreshed from the changed list.
        setColor();
        callBack();

    }

    private void setColor() {

        int colorLine = Color.parseColor("#e0e0e0");
        int colorLineTrue = Color.parseColor("#0BB34A");
        v1.setBackgroundColor(colorLine);
        v2.setBackgroundColor(colorLine);
        v3.setBackgroundColor(colorLine);
        v4.setBackgroundColor(colorLine);
        v5.setBackgroundColor(colorLine);
        v6.setBackgroundColor(colorLine);

        // Highlights the underline of the next slot to fill: with 2 entries, v3 turns green. At 5
        // or 6 entries v6 stays highlighted, since there is no seventh slot.
        if (codes.size() == 0) {
            v1.setBackgroundColor(colorLineTrue);
        }
        if (codes.size() == 1) {
            v2.setBackgroundColor(colorLineTrue);
        }
        if (codes.size() == 2) {
            v3.setBackgroundColor(colorLineTrue);
        }
        if (codes.size() == 3) {
            v4.setBackgroundColor(colorLineTrue);
        }
        if (codes.size() == 4) {
            v5.setBackgroundColor(colorLineTrue);
        }
        if (codes.size() >= 5) {
            v6.setBackgroundColor(colorLineTrue);
        }
    }

    /**
     * 接口回调
     */
    private void callBack() {
        //输入完成之后的回调
        if (codes.size() == 6) {
            //发送网络请求，判断是否是有效验证码
            getP().SendTel(phoneNUmber, getPhoneCode());
        }
    }

    /**
     * Joins the entries in order, so ["1","2","3","4","5","6"] gives "123456".
     */
    public String getPhoneCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : codes) {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    /**
     * num 1 means the code was accepted: newcode is forwarded as the "codeCheck" extra and this
     * screen closes. num 2 clears the entries and redraws, which puts the highlight back on v1.
     * Any other value leaves the screen unchanged.
     */
    public void GetResault(int num, String newcode) {
        if (1 == num) {
            Intent intent = new Intent(this, ForgetNewPasswordActivity.class);
            intent.putExtra("codeCheck", newcode);
            startActivity(intent);
            finish();
        } else if (2 == num) {
            et_code.setText("");
            codes.clear();
            showCode();
        }
    }

    //重新发送倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the count and queues the next tick one second later. Starting from
            // 180, it shows (180) down to (1), and the tick after that clears the text and sets
            // Mark_Again, about 181 seconds after the start.
            if (Num_Again == 0) {
                tv_return.setText("");
                Mark_Again = 1;
            } else {
                tv_return.setText("(" + Num_Again + ")");
                Num_Again--;
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
}
