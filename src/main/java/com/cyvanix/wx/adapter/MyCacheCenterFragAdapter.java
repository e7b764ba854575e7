/*
 * Two-page pager for the download screen. The page index is compared with
 * MyCacheCenterActivity.Is_Download_Ing to pick the in-progress list.
 */
package com.cyvanix.wx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;
import com.cyvanix.wx.ui.fragment.MyDownCompleteFragment;
import com.cyvanix.wx.ui.fragment.MyDownIngFragment;

/**
 * Pages in MyCacheCenterActivity's order: completed downloads, then downloads in progress.
 */
public class MyCacheCenterFragAdapter extends FragmentPagerAdapter {

    public MyCacheCenterFragAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == MyCacheCenterActivity.Is_Download_Ing) {
            return MyDownIngFragment.create();
        }
        // Any position that is not Is_Download_Ing gets the completed list.
        return MyDownCompleteFragment.create();
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two kinds of fragment getItem returns.
        return 2;
    }
}
