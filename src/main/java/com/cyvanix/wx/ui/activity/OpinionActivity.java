/*
 * Collects feedback text of up to 200 characters, shows a live counter and submits the text
 * through the presenter. Submission goes to course feedback or to general app feedback, depending
 * on whether the launching intent carries a "courseId" extra. start() always adds that extra, so
 * the general mode applies only when the activity is launched without it. After a successful send,
 * sendCallBack clears the box and closes the screen.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.OpinionPresent;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OpinionActivity extends BaseActivity<OpinionPresent> {
    EditText editText_opinion;
    TextView tvWordNumber;
    QMUIRoundButton btn_push;
    /**
     * Character limit, set to 200 in initData and used by both the counter and the trimming in the
     * watcher.
     */
    private int Allnum;
    private int courseId;
    private boolean isCourse;

    public static void start(Context context,int courseId) {
        Intent intent = new Intent(context,OpinionActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public void getNetData() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        editText_opinion = findViewById(R.id.editText_opinion);
        courseId = getIntent().getIntExtra("courseId", -1);
        // The mode depends on whether the extra is present, not on its value, so a passed courseId
        // of -1 still selects course feedback.
        isCourse = getIntent().hasExtra("courseId");
        topBar.setTitle("意见反馈");
        tvWordNumber = findViewById(R.id.textView_WordNumber);
        Allnum = 200;
        tvWordNumber.setText("0/" + Allnum);
        editText_opinion.setHint(isCourse ? "请输入反馈内容" : "欢迎您对本应用提出宝贵意见,我们将持续改进优化~");
        editText_opinion.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的字数

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter is capped at the limit, so 205 characters show as "200/200".
                tvWordNumber.setText((s.length() > Allnum ? Allnum : length) + "/" + Allnum);
                selectionStart = editText_opinion.getSelectionStart();
                selectionEnd = editText_opinion.getSelectionEnd();
                // Over the limit, this removes the range from one before the cursor to the
                // selection end, writes the text back and puts the cursor at position Allnum;
                // setText runs this watcher again on the shorter text.
                if (wordNum.length() > Allnum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editText_opinion.setText(s);
                    editText_opinion.setSelection(Allnum);//设置光标在最后
                }
            }

        });
        btn_push = findViewById(R.id.button_change_push);
        btn_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty box is rejected; text made only of spaces is still sent.
                if (editText_opinion.getText().toString().length()>0) {
                    if (isCourse) {
                        getP().courseFeedBack(courseId, editText_opinion.getText().toString());
                    } else {
                        // The login token is null if it was never stored in preferences.
                        getP().getFeedBack(Sp.getInstance(context).getString("login_token",null), editText_opinion.getText().toString());
                    }
                } else {
                    ToastUtil.showToast("反馈内容不能为空哦！");
                }
            }
        });
    }

    /**
     * The 300 ms delay is posted on the base class's lifecycle handler, and the box is cleared
     * before the screen finishes.
     */
    public void sendCallBack() {
        editText_opinion.setText("");
        getLifeHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300);
    }

    @Override
    public OpinionPresent newP() {
        return new OpinionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

}
