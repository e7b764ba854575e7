/*
 * Practice menu screen titled "练习" with two cards. One opens the direction-practice list and the
 * other opens the mock-exam list, through clicks wired by its ButterKnife binding. It has no
 * presenter and loads nothing from the network.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;

public class PracticeListActivity extends BaseActivity {
    @Override
    public Object newP() {
        // No presenter is created; the base class gets null here.
        return null;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("练习");
    }

    @OnClick(R.id.cv_direction_practice)
    public void skipPracticeDirection(View view) {
        Intent intent = new Intent(this, PracticeDirectionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cv_practice_exam)
    public void skipPracticeExam(View view) {
        Intent intent = new Intent(this, PracticeExamActivity.class);
        startActivity(intent);
    }
}
