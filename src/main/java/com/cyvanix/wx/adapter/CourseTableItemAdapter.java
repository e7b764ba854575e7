/*
 * Supplies one CourseTableItemFragment per category in the list, passing the category id as
 * classifyId and using the category name as the tab title.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.ui.fragment.CourseTableItemFragment;

import java.util.List;

public class CourseTableItemAdapter extends FragmentPagerAdapter {

    private List<CourseTableData> data;

    private Context context;

    public CourseTableItemAdapter(FragmentManager manager, List<CourseTableData> data) {
        super(manager);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position yet,
        // so the arguments are fixed when the page is first created.
        CourseTableItemFragment fragment = new CourseTableItemFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", data.get(position).getId());
        // Only position 0 gets isAll true; every other page gets false.
        args.putBoolean("isAll", position == 0);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getCategoryName();
    }
}
