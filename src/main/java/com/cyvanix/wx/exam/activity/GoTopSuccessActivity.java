/*
 * Congratulations screen that shows the stored real name of the logged-in user and the total
 * passed by start. Both of its buttons simply close it. Nothing is fetched from the network:
 * getNetData is empty, and all data comes from the intent and shared preferences.
 */
package com.cyvanix.wx.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.present.GoTopSuccessPresent;

public class GoTopSuccessActivity extends BaseActivity<GoTopSuccessPresent> {

    private String msg;
    private int num_total;

    private TextView tv_name, tv_total;

    /**
     * The "msg" and "total" extras are read back in initData under the same keys.
     */
    public static void start(Context context, String msg, int total) {
        Intent intent = new Intent(context, GoTopSuccessActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("total", total);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_success;
    }

    @Override
    public GoTopSuccessPresent newP() {
        return new GoTopSuccessPresent();
    }

    @Override
    public void getNetData() {


    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        msg = intent.getStringExtra("msg");
        // Falls back to 4000 when the caller put no "total" extra.
        num_total = intent.getIntExtra("total", 4000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //删除透明状态栏和导航栏标记
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //让内容布局延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            //允许窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置虚拟导航栏的背景颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        tv_name = findViewById(R.id.tv_name);
        // The name comes from the "login_realName" preference entry. If that key was never
        // written, the lookup returns null, the default passed here.
        tv_name.setText(Sp.getInstance(context).getString("login_realName", null));

        tv_total = findViewById(R.id.tv_total);
        // Concatenating with "" turns the int into its decimal text. Passing the int straight to
        // setText would make it be read as a string resource id.
        tv_total.setText(num_total + "");


        // Both buttons only finish this screen, returning to the activity beneath it.
        findViewById(R.id.btn_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
