/*
 * Hosts a tab bar and a pager with two ranking pages for one task: the personal ranking and the
 * team ranking. Nothing is built until setTaskId is called, so the pager has no adapter before
 * then. getNetData and newP do no loading of their own.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.present.GoTopRankFragmentPresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GoTopRankFragment extends BaseFragment<GoTopRankFragmentPresent> {

    @BindView(R.id.vp_train)
    ViewPager vpProject;

    @BindView(R.id.tab_train)
    SlidingTabLayout tabProject;

    final List<String> myTitle = new ArrayList<>();

    GoTopTeamRankFragment teamRankFragment;
    GoTopSelfRankFragment selfRankFragment;

    @Override
    public void getNetData() {

    }

    /**
     * Creates both rank fragments for taskId and attaches the pager adapter, and it needs the
     * views to be bound first. The titles are appended to myTitle, so each further call adds two
     * more titles while getItem still sends every position other than 1 to the personal page.
     */
    public void setTaskId(String taskId){
        myTitle.add("个人榜");
        myTitle.add("团队榜");
        selfRankFragment = GoTopSelfRankFragment.create(taskId);
        teamRankFragment = GoTopTeamRankFragment.create(taskId);
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                // Position 0 is the personal page and 1 is the team page; getCount follows
                // myTitle, and any other position falls back to the personal page.
                switch (position){
                    case 0:
                        return selfRankFragment;
                    case 1:
                        return teamRankFragment;
                    default:
                        return selfRankFragment;
                }

            }

            @Override
            public int getCount() {
                return myTitle.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }
        });
        // Linked after the adapter is set, because the tab layout takes its tabs and titles from
        // the pager's adapter.
        tabProject.setViewPager(vpProject);
    }

    @Override
    public void initData(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_top_rank;
    }

    @Override
    public GoTopRankFragmentPresent newP() {
        return null;
    }
}
