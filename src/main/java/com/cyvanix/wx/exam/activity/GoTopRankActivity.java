/*
 * Starts a screen with a competition id passed as the "msg" extra. initData shows the title bar,
 * hands the id to GoTopSelfRankFragment through its static setter, and adds a GoTopRankFragment on
 * first creation only. A fragment lifecycle callback passes the same id to each GoTopRankFragment
 * whose view is created, including one that the FragmentManager restores after recreation.
 */
package com.cyvanix.wx.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.fragment.GoTopRankFragment;
import com.cyvanix.wx.exam.fragment.GoTopSelfRankFragment;
import com.cyvanix.wx.exam.present.GoTopRankPresent;

/**
 * Competition rankings: hosts GoTopRankFragment (personal and team tabs) for the competition id
 * passed as "msg".
 */
public class GoTopRankActivity extends BaseActivity<GoTopRankPresent> {

    public static void start(Activity activity, String msg) {
        Intent intent = new Intent(activity, GoTopRankActivity.class);
        intent.putExtra("msg", msg);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_rank;
    }

    @Override
    public GoTopRankPresent newP() {
        return new GoTopRankPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final String msg = getIntent().getStringExtra("msg");
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("排行榜");
        // The id is stored statically before any fragment is added, so the personal tab can read
        // it when it is built.
        GoTopSelfRankFragment.setTaskId(msg);
        // The tabs need the fragment's views, so the id is handed over once they exist.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                // The callback is registered non-recursively (false), so only fragments held
                // directly by this activity's manager reach this check. It fires on every view
                // creation, so a recreated view receives the id again.
                if (f instanceof GoTopRankFragment) {
                    ((GoTopRankFragment) f).setTaskId(msg);
                }
            }
        }, false);
        // After recreation the FragmentManager restores the existing fragment itself; adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_container, new GoTopRankFragment()).commit();
        }
    }

    @Override
    public void getNetData() {
    }
}
