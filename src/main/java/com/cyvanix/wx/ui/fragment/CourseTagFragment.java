/*
 * Top-level "发现" page. It requests the tag list with the saved login token and, in setData, builds
 * a ViewPager with one child page per tag behind a sliding tab strip. The top-bar edit button
 * opens CourseTagActivity. A NotifyDataChangeEvent on EventBus clears the pager views and requests
 * the list again, and setData then installs a new adapter.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseTagItemAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.NotifyDataChangeEvent;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.present.CourseTagPresent;
import com.cyvanix.wx.ui.activity.CourseTagActivity;
import com.cyvanix.wx.utils.ResourceHepler;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseTagFragment extends BaseFragment<CourseTagPresent> {

    @BindView(R.id.tab_courseproject)
    SlidingTabLayout tableLayout;
    @BindView(R.id.vp_courseproject)
    ViewPager viewPager;
    @BindView(R.id.qm_tag_topbar)
    QMUITopBar topBar;

    private CourseTagItemAdapter courseTableItemAdapter;




    @Override
    public void bindEvent() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("发现");
        // The edit button is registered under id topBar_for_findtag and only launches the tag
        // screen.
        topBar.addRightImageButton(R.mipmap.icon_edit,R.id.topBar_for_findtag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(CourseTagActivity.class).launch();
            }
        });
        // Removes any left-side views from the top bar.
        topBar.removeAllLeftViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page becomes visible again, the white system bar is reapplied.
        if (!hidden) {
            StatusBarCompat.initSystemBar(getActivity(), ResourceHepler.getColor(R.color.white), true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_tag;
    }

    @Override
    public CourseTagPresent newP() {
        return new CourseTagPresent();
    }

    @Override
    public void getNetData() {
        // If no token has been saved, null is passed through. The list is always requested from
        // page 1.
        getP().getListData(Sp.getInstance(context).getString("login_token",null), 1);
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets EventBus deliver to notifyChange.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getNetData();
    }

    public void setData(List<CourseTableData> list){
        hideLoading();
        // A new adapter is built for each list. It uses the child fragment manager so the tag
        // pages live inside this fragment.
        courseTableItemAdapter = new CourseTagItemAdapter(getChildFragmentManager(),list);
        viewPager.setAdapter(courseTableItemAdapter);
        tableLayout.setViewPager(viewPager);
    }

    /**
     * POSTING runs the handler on the posting thread, and it touches views, so the event must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChange(NotifyDataChangeEvent event){
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();

        getNetData();
    }
}
