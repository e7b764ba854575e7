/*
 * Supplies a ViewPager with one EbookTableItemFragment page per CourseTableData category, using
 * the category name as the tab title. Each page receives its category id and an isAll flag that is
 * true only for position 0.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.ui.fragment.EbookTableItemFragment;

import java.util.List;

public class EbookTableItemAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<CourseTableData> data;

    public EbookTableItemAdapter(FragmentManager fm, List<CourseTableData> data) {
        super(fm);
        this.data = data;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position yet, so these arguments reach a page once, not on every swipe.
     */
    @Override
    public Fragment getItem(int position) {
        EbookTableItemFragment mFragment = new EbookTableItemFragment();
        Bundle args = new Bundle();
        //把我们在适配器里获取的id传到fragment中
        args.putInt("classifyId", data.get(position).getId());
        // The flag depends only on position, not on the entry's contents, so whichever category
        // comes first in data is flagged.
        args.putBoolean("isAll", position == 0);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //设置分类的标题
        return data.get(position).getCategoryName();
    }
}
