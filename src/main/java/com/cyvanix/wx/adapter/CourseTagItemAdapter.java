/*
 * Supplies one CourseTagItemFragment per label in the list through a state-saving pager, passing
 * the entry's id as classifyId and its label as the tab title, and forcing pages to be rebuilt
 * whenever the data set changes.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.ui.fragment.CourseTagItemFragment;

import java.util.List;

public class CourseTagItemAdapter extends FragmentStatePagerAdapter {

    private List<CourseTableData> data;
    private Context context;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;

    public CourseTagItemAdapter(FragmentManager fm, List<CourseTableData> data) {
        super(fm);
        this.data = data;
        mFragmentManager = fm;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Builds a tag from a view id and an item id, e.g. view 7 and id 3 give
        // android:switcher:7:3.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Fragment getItem(int position) {
        CourseTagItemFragment fragment = new CourseTagItemFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", data.get(position).getId());
        // Position 0 is flagged isAll, and every other page is not.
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
        return data.get(position).getLabel();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and recreates every page through getItem.
        return POSITION_NONE;
    }
}
