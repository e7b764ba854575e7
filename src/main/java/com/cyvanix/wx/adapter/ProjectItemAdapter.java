/*
 * Backs a tabbed pager with one ProjectItemFragment per ProjectClassifyData entry, titling each
 * tab with the entry's name and passing the entry's id to the fragment as "classifyId".
 */
package com.cyvanix.wx.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.ui.fragment.ProjectItemFragment;

import java.util.List;

public class ProjectItemAdapter extends FragmentPagerAdapter {
    List<ProjectClassifyData> data;

    public ProjectItemAdapter(FragmentManager fm, List<ProjectClassifyData> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for a position, so
        // the arguments are set once, before the fragment is attached.
        ProjectItemFragment projectItemFragment = new ProjectItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", data.get(position).getId());
        projectItemFragment.setArguments(bundle);
        return projectItemFragment;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the pager sees a change to it only after
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }
}
