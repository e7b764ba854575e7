/*
 * Shows the curriculum lists as a three-tab pager. bindUI builds a FragmentPagerAdapter whose
 * pages are CurriculumTableFragment instances created with types 1, 2 and 3. It then attaches the
 * SlidingTabLayout to the ViewPager, so the tabs come from the adapter. initData and getNetData do
 * nothing, because each page loads its own data. The lifecycle overrides only log under the
 * "FragmeLife" tag and call through to the base class.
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
import com.cyvanix.wx.present.CurriculumPresent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CurriculumFragment extends BaseFragment<CurriculumPresent> {
    @BindView(R.id.tab_curriculum)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_curriculum)
    ViewPager vpProject;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public CurriculumPresent newP() {
        return new CurriculumPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // Tab titles in page order; getCount returns this list's size, so its length fixes how
        // many pages exist.
        final List<String> myTitle = new ArrayList<>();
        myTitle.add("\u672a\u5b8c\u6210");
        myTitle.add("\u5df2\u5b8c\u6210");
        myTitle.add("\u5df2\u8fc7\u671f");

        // Pages are children of this fragment through getChildFragmentManager, so their lifecycle
        // follows this fragment rather than the activity.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }

            @Override
            public BaseFragment getItem(int position) {
                BaseFragment fragment;
                // Position maps to table type as position plus one: 0 gives type 1, 1 gives 2, 2
                // gives 3. Any other position falls back to type 1, so a fourth title with no case
                // here would show a second type-1 list.
                switch (position) {
                    case 0:
                        fragment = CurriculumTableFragment.create(1);
                        break;
                    case 1:
                        fragment = CurriculumTableFragment.create(2);
                        break;
                    case 2:
                        fragment = CurriculumTableFragment.create(3);
                        break;
                    default:
                        fragment = CurriculumTableFragment.create(1);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return myTitle.size();
            }
        };
        vpProject.setAdapter(adapter);
        // The tab strip is attached only after the adapter is set, because it reads the page count
        // and titles from the ViewPager's adapter.
        tabProject.setViewPager(vpProject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    public void getNetData() {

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
        // Appends whether vpProject is non-null, which shows whether the view fields are bound
        // when the fragment becomes visible.
        XLog.d("FragmeLife", "onSupportVisible" + getClass().getSimpleName() + "\u662f\u5426\u521d\u59cb\u5316View:" + (vpProject != null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + getClass().getSimpleName() + "\u662f\u5426\u521d\u59cb\u5316View:" + (vpProject != null) + " visiable:" + isVisible);
    }
}
