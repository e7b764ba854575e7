/*
 * Shows one paged list of training tasks for a single state, chosen by the type argument (1, 2 or
 * 3), with pull-to-refresh and load-more. Requests go through the presenter with the stored login
 * token, the type and the page counter index; results come back through setTrainListData, which
 * fills the one dataList shared by whichever adapter bindUI picked. The first load is lazy and
 * starts when the page becomes visible before any load has succeeded. A CourseStudyEvent on the
 * bus also triggers a refresh, with registration tied to bindUI and onDestroy.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.TrainTableAdapter;
import com.cyvanix.wx.adapter.TrainTableDoneAdapter;
import com.cyvanix.wx.adapter.TrainTableOverAdapter;
import com.cyvanix.wx.base.ListBaseFragment;
import com.cyvanix.wx.event.CourseStudyEvent;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.present.TrainTablePresent;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainTableFragment extends ListBaseFragment<TrainTablePresent> {

    @BindView(R.id.refresh_train_table)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_train_table)
    RecyclerView rv_train_table;
    @BindView(R.id.train_main)
    LinearLayout l_main;

    private float m_down_y, m_up_y;
    /**
     * Set after the first successful response and never cleared, so becoming visible triggers an
     * automatic refresh only until then.
     */
    private boolean loadSuccess;


    /**
     * Shared by reference with the adapter, so changes here appear after notifyDataSetChanged
     * without passing the list again.
     */
    List<TrainTableData> dataList = new ArrayList<>();
    TrainTableAdapter trainAdapter;
    TrainTableDoneAdapter trainDoneAdapter;
    TrainTableOverAdapter trainOverAdapter;
    private int type;
    /**
     * 1-based page number; 1 means a fresh list, larger values append to it.
     */
    private int index = 1;

    /**
     * Stores type in the arguments so it survives fragment re-creation; bindUI reads it back.
     */
    public static TrainTableFragment create(int type) {
        TrainTableFragment fragment = new TrainTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getNetData() {
        // The token is null when none is stored and is passed on unchanged.
        String token = Sp.getInstance(context).getString("login_token", null);
        getP().getTrainData(token, type, index);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        BusFactory.getBus().register(this);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);//设置刷新头主题颜色
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; setRetryView steps it back if this load fails, so a
                // retry asks for the same page.
                index++;
                String token = Sp.getInstance(context).getString("login_token", null);
                getP().getTrainData(token, type, index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes setTrainListData clear the list; load-more is
                // re-enabled because a short final page may have turned it off.
                index = 1;
                refreshlayout.setEnableLoadMore(true);
                String token = Sp.getInstance(context).getString("login_token", null);
                getP().getTrainData(token, type, index);
            }

        });
        // Read before the adapter choice below, which depends on it; the listeners above only use
        // type later, once a refresh or load-more fires.
        type = getArguments().getInt("type");

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_train_table.setLayoutManager(manager);

        // Each type gets its own adapter class and item layout, all backed by dataList.
        if (1 == type) {
            trainAdapter = new TrainTableAdapter(R.layout.item_mission_fragment, dataList);
            trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the tapped item's task id, as a string, under
                    // the extra key msg.
                    startActivity(new Intent(TrainTableFragment.this.getActivity(), TrainInfoActivity.class).putExtra("msg", dataList.get(position).getTaskId().toString()));
                }
            });
            rv_train_table.setAdapter(trainAdapter);
            initLayoutSwitch(trainAdapter, rv_train_table,dataList);

        } else if (2 == type) {

            trainDoneAdapter = new TrainTableDoneAdapter(R.layout.item_mission_done_fragment, dataList);
            trainDoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(TrainTableFragment.this.getActivity(), TrainInfoActivity.class).putExtra("msg", dataList.get(position).getTaskId().toString()));
                }
            });
            rv_train_table.setAdapter(trainDoneAdapter);
            initLayoutSwitch(trainDoneAdapter, rv_train_table,dataList);
        } else if (3 == type) {
            trainOverAdapter = new TrainTableOverAdapter(R.layout.item_mission_over_fragment, dataList);
            trainOverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Expired items open nothing and only show a toast.
                    ToastUtil.showToast("已过期");
                }
            });
            rv_train_table.setAdapter(trainOverAdapter);
            initLayoutSwitch(trainOverAdapter, rv_train_table,dataList);
        }
    }

    @Override
    public TrainTablePresent newP() {
        return new TrainTablePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Receives one page of results. Example: on refresh (index 1) a page of 15 items replaces the
     * list and keeps load-more on; a following page 2 with 7 items is appended and turns load-more
     * off.
     */
    public void setTrainListData(List<TrainTableData> list) {
        loadSuccess = true;
        if (index == 1) {
            // The refresh animation ends after a 1000 ms delay, load-more after 500 ms.
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(list);
        if (1 == type) {
            trainAdapter.notifyDataSetChanged();
        } else if (2 == type) {
            trainDoneAdapter.notifyDataSetChanged();
        } else if (3 == type) {
            trainOverAdapter.notifyDataSetChanged();
        }
        if (dataList!=null){
            dataList.size();
        }

        // Tells the layout switcher set up by initLayoutSwitch that a response arrived.
        if (null != layoutSwitch) layoutSwitch.onResponse();

        // A page with fewer than 15 items is taken as the last one.
        if (list.size()<15){
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_table;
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
        // Balances the register call made in bindUI.
        BusFactory.getBus().unregister(this);
        XLog.d("FragmeLife", "onDestroy"+getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        XLog.d("FragmeLife", "onSupportVisible"+getClass().getSimpleName()+"是否初始化View:"+(refreshLayout!=null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife","onFragmentVisibleChange"+getClass().getSimpleName()+"是否初始化View:"+(refreshLayout!=null)+"   visiable:"+isVisible);
        // Lazy first load: runs each time the page turns visible until a load has succeeded.
        if (isVisible&&!loadSuccess){
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(CourseStudyEvent event) {
        XLog.d("StudyEvent", TrainTableFragment.class.getName()+type);
        // Returns without refreshing while isHaveRefreshRunnable reports true, so a new event does
        // not start another refresh then.
        if (refreshLayout.isHaveRefreshRunnable()){
            return;
        }
        refreshLayout.autoRefresh();
    }

    // Registration is done manually through BusFactory in bindUI/onDestroy
    @Override
    public final boolean useEventBus() {
        return false;
    }

    @Override
    public void setRetryView(NetError error, boolean isLoadMore) {
        super.setRetryView(error, isLoadMore);
        // A failed load-more undoes the index++ from onLoadMore; a failed refresh leaves index at
        // 1.
        if (isLoadMore) {
            index--;
        }
    }
}
