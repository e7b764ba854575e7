/*
 * Two pages for an e-book's detail screen from one CourseDetailModel: the introduction text and
 * the chapter catalogue by id and order-study flag.
 */
package com.cyvanix.wx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.ui.fragment.CDIntrodFragment;
import com.cyvanix.wx.ui.fragment.EbookCatalogFragment;

/**
 * The e-book detail tabs: introduction page and the book's chapters.
 */
public class EbookDetailItemAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"简介", "目录"};
    private CourseDetailModel model;

    public EbookDetailItemAdapter(FragmentManager fm, CourseDetailModel model) {
        super(fm);
        this.model = model;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CDIntrodFragment.create(model.getIntroduction());
        }
        // Every position but 0 gets the catalogue; with getCount at 2, that is only position 1.
        return EbookCatalogFragment.create(model.getId(), model.isOrderStudy());
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the page order in getItem.
        return TITLES[position];
    }
}
