/*
 * Shows the activity_favorate layout with an empty top-bar title. It loads no data, and newP
 * returns null, so no presenter is created.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;

public class FavorateActivity extends BaseActivity {
    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorate;
    }

    @Override
    public Object newP() {
        return null;
    }
}
