/*
 * Hosts three pages (training, courses and exams) in a view pager joined to a tab strip. The
 * selected tab gets an inflated custom text view, and the other tabs keep the default look. bindUI
 * builds the adapter from a fixed title list, links the tabs to the pages, dresses the first tab
 * by hand, then watches tab selection to move the custom view. ChangeTab lets other code switch
 * pages, and the lifecycle overrides only log or reset the status bar.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.NoScrollViewPager;
import com.cyvanix.wx.present.MissionPresent;
import com.cyvanix.wx.utils.ResourceHepler;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MissionFragment extends BaseFragment<MissionPresent> {


    @BindView(R.id.tab_mission)
    TabLayout tabProject;
    @BindView(R.id.vp_mission)
    NoScrollViewPager vpProject;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mission;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The size of this list sets the page count and its order sets the tab titles, so it must
        // stay in step with the cases in getItem.
        final List<String> myTitle = new ArrayList<>();
        myTitle.add("培训");
        myTitle.add("课程");
        myTitle.add("考试");
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TrainFragment();
                    case 1:
                        return new CurriculumFragment();
                    case 2:
                        return new ExaminationFragment();
                    // Unreachable while the list holds three titles; any other position would get
                    // a training page.
                    default:
                        return new TrainFragment();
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
        tabProject.setupWithViewPager(vpProject);
        // The listener is added only after setup, so the first tab, which is already selected,
        // gets its custom view here rather than through onTabSelected.
        TabLayout.Tab itemTabSmall = tabProject.getTabAt(0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab);
        tv.setText(itemTabSmall.getText());
        itemTabSmall.setCustomView(tv);
        tabProject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.form_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_tab);
                tv.setText(tab.getText());
                tab.setCustomView(tv);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view restores the default tab look, so only the selected tab
                // shows the inflated text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public MissionPresent newP() {
        return new MissionPresent();
    }

    /**
     * Switches the pager to page i, using the same positions as getItem: 0 is training, 1 is
     * courses and 2 is exams.
     */
    public void ChangeTab(int i) {
      vpProject.setCurrentItem(i);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The status bar is repainted white only when the fragment becomes visible again.
        if (!hidden) {
            StatusBarCompat.initSystemBar(getActivity(), ResourceHepler.getColor(R.color.white), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.d("FragmeLife","onCreateView"+getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        XLog.d("FragmeLife","onDestroyView"+getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("FragmeLife","onDestroy"+getClass().getSimpleName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }
}
