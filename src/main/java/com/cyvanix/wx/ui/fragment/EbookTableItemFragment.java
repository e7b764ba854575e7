/*
 * Shows a paged, two-column grid of course items for one category, chooses which presenter request
 * to send from isAll, classifyId and originClassifyId, and offers child-category tabs that switch
 * the category shown. onLazyInitView reads the arguments, builds the adapter and the refresh
 * listeners, then makes the first getNetData call. The presenter answers through setChildTab,
 * setListData or setRetryView. Refresh and load-more share the index page counter: a refresh
 * resets it to 1, a load-more raises it, and a failed load-more lowers it again. A tab selection
 * clears the list, changes classifyId and starts a new refresh.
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

import cn.droidlover.xdroidmvp.cache.Sp;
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
import com.cyvanix.wx.present.EbookTableItemPresent;
import com.cyvanix.wx.ui.activity.EbookDetailActivity;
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

/**
 * 课程子列表
 */
public class EbookTableItemFragment extends BaseFragment<EbookTableItemPresent> {

    @BindView(R.id.rv_course_table_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_course_table_item)
    MySmartRefreshLayout refreshProjectItem;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;

    private ListHaveData listHaveData;
    private LayoutSwitch layoutSwitch;
    /**
     * Page to request next, starting at 1; setListData treats index 1 as a refresh that replaces
     * the list and any higher value as a page to append.
     */
    private int index = 1;
    /**
     * Category currently loaded; it starts as the "classifyId" argument and is replaced by the id
     * of each selected child tab.
     */
    private int classifyId;
    private boolean isAll;
    /**
     * The adapter and ListHaveData hold this same list, so it is only changed in place
     * (clear/addAll) and never reassigned.
     */
    ArrayList<CourseTableListData> dataList = new ArrayList<>();
    private CourseTableAdapter listAdapter;
    /**
     * Fixed after onLazyInitView. When it equals classifyId, the parent's own list is shown;
     * otherwise a child tab is selected.
     */
    private int originClassifyId;
    /**
     * Runs the delayed refreshes posted by the origin listener; removeCallbacksAndMessages(null)
     * drops every pending one at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CourseTableData currentCourseTableData;

    /**
     * Example: isAll false, originClassifyId 5, classifyId 5, index 1 sends two calls, a
     * subcategory lookup and the list for 5; after a child tab with id 8 is picked it sends
     * getEbooksListData(token, index, 5, 8).
     */
    @Override
    public void getNetData() {
        layoutSwitch.startLoad();
        // A missing token is passed on as null; this method does not check it.
        String token = Sp.getInstance(this.context).getString("login_token", null);
        if (isAll) {
            //全部课程
            if (classifyId == 0) {
                getP().getAllEbooksListData(token, index);
            } else {
                getP().getsubAllEbooksListData(token, index, classifyId);
            }
        } else { //这种时候虽然是分类页，classifyId至少是对应的父Id
            if (originClassifyId == classifyId) {
                //这时原classifyId是父id,点的是全部，应该查有没子类
                //首次加载需要查子类，需要判断子列表的展示
                if (index == 1)
                    getP().getsubCategroyListData(token, originClassifyId);
                getP().getsubAllEbooksListData(token, index, originClassifyId);
            } else {
                //点的是二级目录
                getP().getEbooksListData(token, index, originClassifyId, classifyId);
            }
        }
    }

    /**
     * Lines up with the tab positions: onTabSelected reads tabs.get(position), so this list must
     * be filled in the same order as the tabs are added.
     */
    private List<CourseTableData> tabs = new ArrayList<>();

    /**
     * Rebuilds the strip with one custom view per entry and adds every tab unselected. The
     * selection listener is attached only after the loop, so building the tabs triggers no load.
     */
    private void addTabs(List<CourseTableData> list) {
        tabLayout2.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tabLayout2.newTab();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_tab, tabLayout2, false);
            TextView textView = view.findViewById(R.id.tv_text);
            textView.setText(list.get(i).getCategoryName());
            tabLayout2.addTab(tab, false);
            tab.setCustomView(view);
        }
        tabLayout2.addOnTabSelectedListener(test);
    }

    /**
     * 我们现在需要在我们这里取消请求，然后再切换
     */
    private TabLayout.OnTabSelectedListener test = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            XLog.d("load", "onTabSelected");
            if (getP().isLoading()) {
                XLog.d("load", "正在加载中取消");
                //在加载中，主动取消网络请求
                getP().cancel();
            }
            // Cleared at once so items of the previous category do not stay visible while the new
            // one loads.
            dataList.clear();
            listAdapter.notifyDataSetChanged();
            int position = tab.getPosition();
            currentCourseTableData = tabs.get(position);
            classifyId = currentCourseTableData.getId();
            //主动刷新之前要cancel上次加载的数据
            refreshProjectItem.cancelLoadMore();
            refreshProjectItem.autoRefresh(0);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    /**
     * Variant of the tab handler. When the layout is not idle and a request is running, it cancels
     * that request and ends the refresh (page 1) or the load-more as failed. It then refreshes
     * after 1000 ms if a request was cut off, after 700 ms if the layout was busy without one, and
     * at once if the layout was idle.
     */
    private TabLayout.OnTabSelectedListener origin = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            XLog.d("load", "onTabSelected");
            // Read before any cancel so that the later branch still knows whether a request was
            // cut off.
            boolean loading = getP().isLoading();
            //停止刷新获取加载，因为选择tab是异步才会加载数据，所以这里是需要取消的
            if (refreshProjectItem.getState() != RefreshState.None) {
                XLog.d("load", "status:" + refreshProjectItem.getState());
                if (getP().isLoading()) {
                    XLog.d("load", "正在加载中取消");
                    //在加载中，主动取消网络请求
                    getP().cancel();
                    if (index == 1) {
                        refreshProjectItem.finishRefresh(0, false);
                        XLog.d("load", "结束刷新");
                    } else {
                        refreshProjectItem.finishLoadMore(0, false, false);
                    }
                }
            }
            dataList.clear();
            listAdapter.notifyDataSetChanged();
            int position = tab.getPosition();
            currentCourseTableData = tabs.get(position);
            classifyId = currentCourseTableData.getId();
            //主动刷新之前要cancel上次加载的数据
            if (refreshProjectItem.getState() != RefreshState.None) {
                if (loading) {
                    // Leaves only the latest delayed refresh pending when tabs are switched
                    // quickly.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshProjectItem.autoRefresh(0);
                            XLog.d("load", "延迟后的，真正刷新");
                        }
                    }, 1000);
                    XLog.d("load", "延迟刷新");
                } else {
                    handler.removeCallbacksAndMessages(null);//取消任务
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

    @Override
    public int getLayoutId() {
        XLog.d("CourseTableItemFragment", "getLayoutId" + classifyId);
        return R.layout.fragment_course_table_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public EbookTableItemPresent newP() {
        // The presenter is built with the value originClassifyId holds at this call.
        return new EbookTableItemPresent(originClassifyId);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, and 0 together with isAll selects the
        // unfiltered getAllEbooksListData request.
        classifyId = bundle.getInt("classifyId");
        originClassifyId = classifyId;
        //是否是全部课程
        isAll = bundle.getBoolean("isAll", false);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);
        listAdapter.setHideCollectionView();
        // Header and footer are 6 dp spacers around the grid.
        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        listAdapter.addFooterView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = String.valueOf(dataList.get(position).getId());
                String image = dataList.get(position).getImage();
                jumpMethod(id, image);
            }
        });
        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                // Re-enabled because a short page ends load-more with the no-more-data flag set.
                refreshProjectItem.setEnableLoadMore(true);
                getNetData();
            }
        });
        listHaveData = new ListHaveData(dataList);
        // LayoutSwitch uses ListHaveData over the shared dataList to choose between the content,
        // empty and error states.
        layoutSwitch = new LayoutSwitch(ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, getActivity()), listHaveData);
        tabLayout2.removeAllTabs();
        getNetData();
        XLog.d("CourseTableItemFragment", "onLazyInitView" + classifyId);
    }

    /**
     * cid comes from an int id turned into a String, so Integer.valueOf parses it back without
     * error.
     */
    private void jumpMethod(String cid, String courseImg) {
        Router.newIntent(context)
                .to(EbookDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString("courseImg", courseImg)
                .launch();
    }


    /**
     * 设置子列表
     *
     * @param list
     */
    public void setChildTab(List<CourseTableData> list) {
        // When ListUtils.isHaveData reports no data, the strip is hidden and the old tabs list is
        // left as it was.
        if (!ListUtils.isHaveData(list)) {
            tabLayout2.setVisibility(View.GONE);
        } else {
            tabLayout2.setVisibility(View.VISIBLE);
            tabs.clear();
            tabs.addAll(list);
            addTabs(tabs);
        }
    }

    /**
     * Must run after the request for the current index; list must be non-null because size() and
     * addAll are called on it.
     */
    public void setListData(List<CourseTableListData> list) {
        if (index == 1) {
            refreshProjectItem.finishRefresh(0, true);
            dataList.clear();
        } else {
            // Example: a later page that returns 9 items gives 9 < 15, so load-more ends with no
            // more data until onRefresh turns it back on.
            refreshProjectItem.finishLoadMore(0, true, list.size() < 15);
            //加载更多
        }
        dataList.addAll(list);
        // Called after addAll so the state switch sees the new contents.
        layoutSwitch.onResponse();
        listAdapter.notifyDataSetChanged();
        int size = dataList != null ? dataList.size() : 0;
    }


    /**
     * Shows the error state and ends a pending refresh or load-more as failed; a failed load-more
     * steps index back so the next one asks for the same page.
     */
    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        layoutSwitch.onError(error);
        if (index > 1) {
            index--;
            refreshProjectItem.finishLoadMore(false);
        }
        // Called on every error, so a pending pull-to-refresh also ends as failed.
        refreshProjectItem.finishRefresh(false);
    }
}
