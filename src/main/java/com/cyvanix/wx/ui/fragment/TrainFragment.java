/*
 * Hosts a three-page tab bar whose pages are list fragments, one per task state. bindUI builds a
 * pager adapter on the child fragment manager in which page i is a TrainTableFragment created with
 * type i + 1. The page count and the titles both come from one title list, so they stay in step,
 * and the tab layout is then linked to the pager. The other overrides create the presenter, leave
 * data loading to the child pages, and log lifecycle and visibility changes.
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
import com.cyvanix.wx.present.TrainPresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainFragment extends BaseFragment<TrainPresent> {

    @BindView(R.id.tab_train)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_train)
    ViewPager vpProject;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Title order sets page order: positions 0, 1 and 2 map to list types 1, 2 and 3 in
        // getItem.
        final List<String> myTitle = new ArrayList<>();
        myTitle.add("未完成");
        myTitle.add("已完成");
        myTitle.add("已过期");
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public BaseFragment getItem(int i) {
                switch (i) {
                    case 0:
                        return TrainTableFragment.create(1);
                    case 1:
                        return TrainTableFragment.create(2);
                    case 2:
                        return TrainTableFragment.create(3);
                    default:
                        // Positions outside 0 to 2 fall back to type 1.
                        return TrainTableFragment.create(1);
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
        // Runs after setAdapter because the tab layout takes its tabs and titles from the pager's
        // adapter.
        this.tabProject.setViewPager(vpProject);
    }

    @Override
    public TrainPresent newP() {
        return new TrainPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d("FragmeLife", "onCreateView"+getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        XLog.d("FragmeLife", "onDestroyView"+getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("FragmeLife", "onDestroy"+getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Logs whether the bound pager is set, which shows whether bindUI has already run.
        XLog.d("FragmeLife", "onSupportVisible"+getClass().getSimpleName()+"是否初始化View:"+(vpProject!=null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife","onFragmentVisibleChange"+getClass().getSimpleName()+"是否初始化View:"+(vpProject!=null)+"     visiable:"+isVisible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train;
    }
}
