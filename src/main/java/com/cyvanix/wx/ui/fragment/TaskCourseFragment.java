/*
 * Shows a task's course categories as tabs above a ViewPager whose pages come from
 * TaskCourseTableAdapter. setId stores the task and asks the presenter for its categories, sending
 * the saved login token. When the category list arrives through setTaskCourseData, it fills the
 * adapter and rebuilds the tabs. Two listeners keep tabs and pages in step: picking a tab moves
 * the pager, and paging selects the matching tab. The current page is recorded in tabSelectNum, so
 * the next rebuild marks that same tab as selected.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.TaskCourseTableAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.TaskCourseV2Data;
import com.cyvanix.wx.present.TaskCoursePresent;
import com.cyvanix.wx.utils.ListUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TaskCourseFragment extends BaseFragment<TaskCoursePresent> {
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.vp_courseproject)
    ViewPager viewPager;
    private int lastSelect = -1;
    private int taskId;
    /**
     * Index of the tab marked selected when tabs are rebuilt. It starts at the first tab and
     * follows the pager's current page.
     */
    private int tabSelectNum = 0;

    public static TaskCourseFragment create() {
        return new TaskCourseFragment();
    }

    @Override
    public void getNetData() {
        // If no token is saved, null is passed on as the token.
        String loginCode = Sp.getInstance(context).getString("login_token", null);
        getP().getTaskCourseCategory(loginCode, taskId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter gets the child fragment manager, so the fragments it manages belong to this
        // fragment and not to the activity.
        courseTableItemAdapter = new TaskCourseTableAdapter(getChildFragmentManager());
        viewPager.setAdapter(courseTableItemAdapter);
    }

    /**
     * taskId must be stored before the fetch, because getNetData sends it.
     */
    public void setId(int tId) {
        taskId = tId;
        getNetData();
    }

    private void addTabs(List<TaskCourseV2Data> mCourseCategoryData) {
        // Old tabs are cleared first, so a repeated result replaces the tabs instead of adding
        // more.
        tabLayout2.removeAllTabs();
        for (int i = 0; i < mCourseCategoryData.size(); i++) {
            TabLayout.Tab tab = tabLayout2.newTab();
            View tabV = LayoutInflater.from(getContext()).inflate(R.layout.item_course_tab, tabLayout2, false);
            TextView textView = tabV.findViewById(R.id.tv_text);
            // The label is the name plus the count. For example, a category with 3 courses shows
            // its name followed by " (3)".
            textView.setText(mCourseCategoryData.get(i).getCategoryName() + " (" + mCourseCategoryData.get(i).getCourseCount() + ")");
            boolean isSelect = false;
            // Only the tab at tabSelectNum is added as selected. If the new list is shorter than
            // that index, no tab is selected.
            if (i == tabSelectNum) {
                isSelect = true;
            } else {
                isSelect = false;
            }

            tabLayout2.addTab(tab, isSelect);
            tab.setCustomView(tabV);
        }
        // Both listener sets are cleared before new ones are added, so each rebuild leaves one tab
        // listener and one page listener rather than one per call.
        tabLayout2.clearOnTabSelectedListeners();
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSelectNum = position;
                // Selecting the tab fires onTabSelected again, which sets the pager to the page it
                // is already on.
                tabLayout2.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public TaskCoursePresent newP() {
        return new TaskCoursePresent();
    }

    TaskCourseTableAdapter courseTableItemAdapter;

    /**
     * The empty view follows the list, but the adapter and tabs are still updated, so an empty
     * result leaves no tabs.
     */
    public void setTaskCourseData(List<TaskCourseV2Data> list) {
        if (!ListUtils.isHaveData(list)) {
            showNothing();
        } else {
            hideNothing();
        }
        // The adapter gets the data before addTabs, so pages exist by the time a tab selection
        // moves the pager.
        courseTableItemAdapter.setCourseData(list, taskId);
        courseTableItemAdapter.notifyDataSetChanged();
        addTabs(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_course;
    }
}
