/*
 * Shows the exam list as six ExaminationTableFragment pages in a ViewPager. The pages are joined
 * to a SlidingTabLayout that takes its labels from the adapter's page titles. bindUI builds the
 * pages, the title list and the adapter once the views are bound. getNetData is empty, so this
 * fragment loads nothing itself and leaves the data to the pages. The lifecycle and visibility
 * overrides only log and then defer to BaseFragment.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.present.ExaminationPresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试列表，按考试状态分页
 */

public class ExaminationFragment extends BaseFragment<ExaminationPresent> {

    /**
     * These fields hold the page instances the adapter returns; each one is also stored in
     * myFragment.
     */
    private ExaminationTableFragment all_examination;
    private ExaminationTableFragment new_examination;
    private ExaminationTableFragment ing_examination;
    private ExaminationTableFragment pass_examination;
    private ExaminationTableFragment nopass_examination;
    private ExaminationTableFragment over_examinationn;

    @BindView(R.id.tab_examination)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_examination)
    ViewPager vpProject;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_examination;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Each page gets its position in the pager as its create argument, from 0 to 5, matching
        // the title at the same index.
        all_examination = ExaminationTableFragment.create(0);
        new_examination = ExaminationTableFragment.create(1);
        ing_examination = ExaminationTableFragment.create(2);
        pass_examination = ExaminationTableFragment.create(3);
        nopass_examination = ExaminationTableFragment.create(4);
        over_examinationn = ExaminationTableFragment.create(5);
        // getPageTitle reads this list by position, so it must stay in step with myFragment in
        // both order and length.
        final List<String> myTitle = new ArrayList<>();
        myTitle.add("全部");
        myTitle.add("未开始");
        myTitle.add("进行中");
        myTitle.add("已通过");
        myTitle.add("未通过");
        myTitle.add("已过期");
        final List<BaseFragment> myFragment = new ArrayList<>();
        myFragment.add(all_examination);
        myFragment.add(new_examination);
        myFragment.add(ing_examination);
        myFragment.add(pass_examination);
        myFragment.add(nopass_examination);
        myFragment.add(over_examinationn);
        // Uses the child fragment manager so the pages are nested under this fragment's lifecycle.
        // getItem returns the stored instances instead of building new ones.
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }
        });
        // Must follow setAdapter, because the tab layout reads its titles and page count from the
        // pager's adapter.
        tabProject.setViewPager(vpProject);

    }

    @Override
    public ExaminationPresent newP() {
        return new ExaminationPresent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d("FragmeLife", "onCreateView" + getClass().getSimpleName());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        XLog.d("FragmeLife", "onDestroyView" + getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("FragmeLife", "onDestroy" + getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // vpProject != null shows in the log whether the views were already bound when the
        // fragment became visible.
        XLog.d("FragmeLife", "onSupportVisible" + getClass().getSimpleName() + "是否初始化View:" + (vpProject != null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + getClass().getSimpleName() + "是否初始化View:" + (vpProject != null) + "      visiable:" + isVisible);
    }


}
