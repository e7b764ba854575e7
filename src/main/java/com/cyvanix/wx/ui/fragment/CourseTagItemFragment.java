/*
 * Shows the same paged two-column course grid as CourseTableItemFragment, for one tag, but without
 * sub-category tabs. Each request carries the saved login token along with the page and category
 * id. onLazyInitView builds the list and fires the first request, and refresh and load-more reuse
 * getNetData. The presenter answers through setListData or setRetryView, which read the shared
 * page counter index.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
import com.cyvanix.wx.present.CourseTagItemPresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CourseTagItemFragment extends BaseFragment<CourseTagItemPresent> {
    private CourseTableAdapter listAdapter;
    private LayoutSwitch layoutSwitch;
    /**
     * Page sent with each request. At 1 the response replaces the list, and above 1 it is
     * appended.
     */
    private int index = 1;
    private int classifyId;
    private int originClassifyId;
    private boolean isAll;

    @BindView(R.id.rv_course_table_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_course_table_item)
    MySmartRefreshLayout refreshProjectItem;
    /**
     * Shared with the adapter, ListHaveData and the click handler, so it is always changed in
     * place.
     */
    ArrayList<CourseTableListData> dataList = new ArrayList<>();


    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {
        layoutSwitch.startLoad();
        // The token is read on every request. If none is stored, null is passed.
        getP().getProjectData(Sp.getInstance(context).getString("login_token", null), index, classifyId);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle arguments = getArguments();
        // Falls back to 0 when the arguments hold no "classifyId".
        classifyId = arguments.getInt("classifyId");
        originClassifyId = classifyId;
        isAll = arguments.getBoolean("isAll", false);
        rvProjectItem.setLayoutManager(new GridLayoutManager(context, 2));
        listAdapter = new CourseTableAdapter(R.layout.item_course_layout, dataList);

        listAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        listAdapter.addFooterView(SpaceUtils.getHSpace(DisplayUtil.dip2px(getActivity(), 6), getActivity()));
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String courseId = String.valueOf(dataList.get(position).getId());
                            String image = dataList.get(position).getImage();
                            jumpMethod(courseId, image);
                    }
                }
        );

        refreshProjectItem.setPrimaryColorsId(R.color.colorPrimary);
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so setListData appends the response.
                index++;
                getNetData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1 and turns load-more back on.
                index = 1;
                refreshProjectItem.setEnableLoadMore(true);
                getNetData();
            }
        });

        listHaveData = new ListHaveData(dataList);

        // Created before the first getNetData call because getNetData calls startLoad on it.
        layoutSwitch = new LayoutSwitch(ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, getActivity()), listHaveData);
        getNetData();
        XLog.d("CourseTableItemFragment", "onLazyInitView" + classifyId);
    }

    private void jumpMethod(String courseId, String courseImg) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(courseId))
                .putString("courseImg", courseImg)
                .launch();
    }

    private ListHaveData listHaveData;

    @Override
    public int getLayoutId() {
        XLog.d("CourseTableItemFragment", "getLayoutId" + classifyId);
        return R.layout.fragment_course_tag_item;
    }

    @Override
    public CourseTagItemPresent newP() {
        return new CourseTagItemPresent(originClassifyId);
    }

    /**
     * Takes no action, since this page has no tab row.
     */
    public void setChildTab(List<CourseTableData> tabLists) {

    }
    /**
     * Page 1 ends the refresh and replaces the list. Later pages end the load-more, and fewer than
     * 15 items marks no more data.
     */
    public void setListData(List<CourseTableListData> list) {

        if (index == 1) {
            refreshProjectItem.finishRefresh(0, true);
            dataList.clear();
        } else {
            refreshProjectItem.finishLoadMore(0, true, list.size() < 15);
        }
        dataList.addAll(list);

        layoutSwitch.onResponse();
        listAdapter.notifyDataSetChanged();

        if (dataList != null && dataList.size() > 0) {
        }

    }

    /**
     * A failed load-more steps the page back so the same page is retried. Unlike
     * CourseTableItemFragment, the refresh is finished as failed in both cases.
     */
    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        layoutSwitch.onError(error);
        if (index > 1) {
            index--;
            refreshProjectItem.finishLoadMore(false);
        }
        refreshProjectItem.finishRefresh(false);
    }
}
