/*
 * Three pages for a course's detail screen, all built from one CourseDetailModel: introduction
 * text, the lesson catalogue by course id and order-study flag, and exercises by course id.
 */
package com.cyvanix.wx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.ui.fragment.CDCatalogFragment;
import com.cyvanix.wx.ui.fragment.CDIntrodFragment;
import com.cyvanix.wx.ui.fragment.JobTabFragment;

/**
 * The course detail tabs: introduction page, catalogue of lessons, and the course's exercises.
 */
public class CourseDetailItemAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"简介", "目录", "练习"};
    private CourseDetailModel model;

    public CourseDetailItemAdapter(FragmentManager fm, CourseDetailModel model) {
        super(fm);
        this.model = model;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CDIntrodFragment.create(model.getIntroduction());
            case 1:
                return CDCatalogFragment.create(model.getId(), model.isOrderStudy());
            // Every position other than 0 and 1 lands here; getCount limits the positions to 0
            // through 2.
            default:
                return JobTabFragment.create(model.getId());
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are indexed in the same order as the pages getItem returns.
        return TITLES[position];
    }
}
