/*
 * Shows a two-column grid of courses for one category, loaded page by page, with an optional row
 * of sub-category tabs above it. onLazyInitView reads the category id from the arguments, builds
 * the adapter over dataList, wires pull-to-refresh and load-more to getNetData, and requests page
 * 1. The presenter answers through setListData or setRetryView, and both read the shared page
 * counter index to decide whether to end a refresh or a load-more. setChildTab fills the tab row,
 * and picking a tab stops any running request, clears the list and reloads page 1 for that tab's
 * category id.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseTableAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.loadhelper.LayoutSwitch;
import com.cyvanix.wx.loadhelper.ListHaveData;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.present.CourseTableItemPresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CourseTableItemFragment extends BaseFragment<CourseTableItemPresent> {
    private CourseTableAdapter listAdapter;
    private LayoutSwitch layoutSwitch;
    /**
     * Page sent with each request. At 1 the next response replaces the list, and above 1 it is
     * appended. onLoadMore raises it, onRefresh and tab selection reset it, and setRetryView steps
     * it back after a failed load-more.
     */
    private int index = 1;
    /**
     * Category currently requested. It starts as the argument value and is replaced by the
     * selected tab's id.
     */
    private int classifyId;
    /**
     * Category id from the arguments, kept unchanged while tab selection rewrites classifyId. newP
     * hands this value to the presenter.
     */
    private int originClassifyId;
    private boolean isAll;

    @BindView(R.id.rv_course_table_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_course_table_item)
    MySmartRefreshLayout refreshProjectItem;
    /**
     * Backing list shared by the adapter, ListHaveData and the click handler. It is cleared and
     * refilled in place so all three keep seeing the same object.
     */
    ArrayList<CourseTableListData> dataList = new ArrayList<>();



    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    /**
     * Bound to the main looper. Only the origin listener posts to it, for its delayed autoRefresh
     * calls.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {
        // startLoad runs before the request, so layoutSwitch must already exist; onLazyInitView
        // creates it before its first getNetData call.
        layoutSwitch.startLoad();
        getP().getProjectData(index, classifyId);
    }

    /**
     * Rebuilds the tab row in list order, so a tab's position is also its index in tabs. Each tab
     * is added unselected, so building the row does not fire onTabSelected.
     */
    private void addTabs(List<CourseTableData> mTabLists) {
        tabLayout2.removeAllTabs();
        for (int i = 0; i < mTabLists.size(); i++) {
            TabLayout.Tab tab = tabLayout2.newTab();
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_course_tab, tabLayout2, false);
            TextView textView = rootView.findViewById(R.id.tv_text);
            textView.setText(mTabLists.get(i).getCategoryName());
            tabLayout2.addTab(tab, false);
            tab.setCustomView(rootView);
        }
        // Attaches the test listener. The origin listener is not attached here.
        tabLayout2.addOnTabSelectedListener(test);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle arguments = getArguments();
        // getInt returns 0 when "classifyId" is missing from the arguments.
        classifyId = arguments.getInt("classifyId");
        originClassifyId=classifyId; 
        isAll = arguments.getBoolean("isAll", false);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);

        // 6dp spacers at the top and bottom of the grid, converted to pixels for the current
        // screen.
        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        listAdapter.addFooterView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The id is turned into a string here, and jumpMethod parses it back
                            // with Integer.valueOf.
                            String courseId = String.valueOf(dataList.get(position).getId());
                            String image = dataList.get(position).getImage();
                            jumpMethod(courseId , image);


                    }
                }
        );

        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising the page before the request makes setListData see index > 1, so the
                // response is appended and load-more is finished.
                index++;
                getNetData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and turns load-more back on in case it was
                // switched off.
                index = 1;
                refreshProjectItem.setEnableLoadMore(true);
                getNetData();
            }
        });

        listHaveData = new ListHaveData(dataList);

        // Must be built before the getNetData call below, because getNetData calls startLoad on
        // it.
        layoutSwitch = new LayoutSwitch(ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem,getActivity()) , listHaveData);
        // Clears any tabs left from an earlier view. setChildTab fills the row later.
        tabLayout2.removeAllTabs();
        getNetData();
        XLog.d("CourseTableItemFragment","onLazyInitView"+classifyId);
    }

    /**
     * Opens the course detail screen with the course id as int extra "cid" and the image as
     * "courseImg".
     */
    private void jumpMethod(String courseId , String courseImg) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(courseId))
                .putString("courseImg", courseImg)
                .launch();
    }

    private ListHaveData listHaveData;

    @Override
    public int getLayoutId() {
        XLog.d("CourseTableItemFragment","getLayoutId"+classifyId);
        return R.layout.fragment_course_table_item;
    }

    @Override
    public CourseTableItemPresent newP() {
        return new CourseTableItemPresent(originClassifyId);
    }
    /**
     * Copy of the latest tab list. The position of a selected tab indexes into it.
     */
    private List<CourseTableData> tabs = new ArrayList<>();
    /**
     * When ListUtils.isHaveData reports no data, the row is hidden and the previous tabs list is
     * left untouched. Otherwise the list is copied and the row is rebuilt.
     */
    public void setChildTab(List<CourseTableData> tabLists) {
        if (!ListUtils.isHaveData(tabLists)){
            tabLayout2.setVisibility(View.GONE);
            return;
        }
        tabLayout2.setVisibility(View.VISIBLE);
        tabs.clear();
        tabs.addAll(tabLists);
        addTabs(tabs);
    }

    private CourseTableData currentCourseTableData;
    /**
     * The listener that addTabs attaches. It stops a request still running for the previous
     * category, empties the grid at once, then loads page 1 for the chosen tab's category.
     */
    private TabLayout.OnTabSelectedListener test = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
                XLog.d("load","onTabSelected");
                if (getP().isLoading()){
                    XLog.d("load","正在加载中取消");
                    getP().cancel();
                }
            dataList.clear();
            listAdapter.notifyDataSetChanged();
            int position = tab.getPosition();
            currentCourseTableData = tabs.get(position);
            classifyId = currentCourseTableData.getId();
            // Any pending load-more is cancelled so it cannot append pages of the old category.
            refreshProjectItem.cancelLoadMore();
            // While a refresh is still showing, autoRefresh is ignored, so page 1 is requested
            // directly and setListData ends that refresh. Otherwise autoRefresh(0) triggers
            // onRefresh right away, which resets index to 1 and requests.
            if (refreshProjectItem.getState() == RefreshState.Refreshing) {
                index = 1;
                refreshProjectItem.setEnableLoadMore(true);
                getNetData();
            } else {
                refreshProjectItem.autoRefresh(0);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

/**
 * Alternative tab handler. If the refresh layout is not idle and a request is running, it cancels
 * the request and ends the matching refresh or load-more as failed. It then switches category and,
 * while the layout is still busy, delays the new refresh instead of starting it at once.
 */
private TabLayout.OnTabSelectedListener origin = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        XLog.d("load","onTabSelected");
        // Read before cancel runs, so the delay chosen below shows whether a request was running
        // when the tab was picked.
        boolean loading = getP().isLoading();
        if (refreshProjectItem.getState()!= RefreshState.None) {
            XLog.d("load","status:"+refreshProjectItem.getState());
            if (getP().isLoading()){
                XLog.d("load","正在加载中取消");
                getP().cancel();
                // index 1 means the running request was a refresh, and a higher index means it was
                // a load-more.
                if (index==1){
                    refreshProjectItem.finishRefresh(0,false);
                    XLog.d("load","结束刷新");
                }else {
                    refreshProjectItem.finishLoadMore(0,false,false);
                }
            }
        }
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        int position = tab.getPosition();
        currentCourseTableData = tabs.get(position);
        classifyId = currentCourseTableData.getId();
        // while a refresh or load is still running, restart the refresh after a delay
        if (refreshProjectItem.getState()!= RefreshState.None) {
            if (loading){
                // Only the newest delayed refresh survives when tabs are switched quickly, because
                // earlier pending callbacks are dropped first.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshProjectItem.autoRefresh(0);
                        XLog.d("load","延迟后的，真正刷新");
                    }
                }, 1000);
                XLog.d("load", "延迟刷新");
            } else {
                handler.removeCallbacksAndMessages(null);
                XLog.d("load", "非延迟刷新");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshProjectItem.autoRefresh(0);
                        XLog.d("load", "没有取消加载 延迟后，真正刷新");
                    }
                }, 700);
            }
        } else {
            refreshProjectItem.autoRefresh(0);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
};


    /**
     * Handles one page from the presenter. Page 1 ends the refresh and replaces the list, and
     * later pages end the load-more and append. Fewer than 15 items marks no more data. For
     * example, index 3 with 10 items calls finishLoadMore(0, true, true).
     */
    public void setListData(List<CourseTableListData> list) {

        if (index == 1) {
            refreshProjectItem.finishRefresh(0,true);
            dataList.clear();
        } else {
            refreshProjectItem.finishLoadMore(0,true, list.size() < 15);
        }
        dataList.addAll(list);

        // layoutSwitch is told about the response before the adapter is refreshed, so it sees
        // dataList already updated.
        layoutSwitch.onResponse();
        listAdapter.notifyDataSetChanged();

        if (dataList != null && dataList.size() > 0) {
        }

    }

    /**
     * After a failed load-more the page is stepped back, so the next load-more asks for the same
     * page again. For example, page 3 fails, index becomes 2, and the next load-more sends 3. A
     * failed page 1 ends the refresh instead.
     */
    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        layoutSwitch.onError(error);
        if (index > 1) {
            index--;
            refreshProjectItem.finishLoadMore(false);
        } else {
            refreshProjectItem.finishRefresh(false);
        }
    }


}
