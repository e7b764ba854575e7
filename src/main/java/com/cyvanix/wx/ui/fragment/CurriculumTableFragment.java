/*
 * Shows one paged list of training courses; the type argument (1, 2 or 3) picks its adapter and
 * row layout. bindUI wires pull-to-refresh and load-more to the presenter's getTrainData, passing
 * the stored login token, the type and the page index. Results return through setTrainListData,
 * which replaces or appends to dataList. The first load starts in onFragmentVisibleChange when the
 * page becomes visible with nothing loaded yet, and a CourseStudyEvent triggers a reload. After a
 * failed load-more, setRetryView steps the page index back.
 */
package com.cyvanix.wx.ui.fragment;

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
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.TrainTableAdapter;
import com.cyvanix.wx.adapter.TrainTableDoneAdapter;
import com.cyvanix.wx.adapter.TrainTableOverAdapter;
import com.cyvanix.wx.base.ListBaseFragment;
import com.cyvanix.wx.event.CourseStudyEvent;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.present.CurriculumTablePresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurriculumTableFragment extends ListBaseFragment<CurriculumTablePresent> {

    @BindView(R.id.refresh_curriculum_table)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_curriculum_table)
    RecyclerView rv_train_table;
    @BindView(R.id.curriculun_main)
    LinearLayout l_main;
    TrainTableAdapter trainAdapter;
    TrainTableDoneAdapter trainDoneAdapter;
    TrainTableOverAdapter trainOverAdapter;

    List<TrainTableData> dataList = new ArrayList<>();
    private int type;
    /**
     * Page number sent to getTrainData, starting at 1; refresh resets it to 1 and load-more
     * increments it before the request.
     */
    private int index = 1;
    private float m_down_y;
    private float m_up_y;

    /**
     * bindUI reads "type" from the arguments, so the fragment must be built through this factory.
     */
    public static CurriculumTableFragment create(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CurriculumTableFragment fragment = new CurriculumTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getNetData() {
        getP().getTrainData(Sp.getInstance(context).getString("login_token", null), type, index);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Set when the first result arrives; while it is false, becoming visible starts an automatic
     * refresh.
     */
    private boolean loadSuccess;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the presenter is asked for the next page;
                // setRetryView undoes this if the request fails.
                index++;
                getP().getTrainData(Sp.getInstance(context).getString("login_token", null), type, index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                // Load-more is turned back on because setTrainListData may have turned it off
                // after a short last page.
                refreshLayout.setEnableLoadMore(true);
                getP().getTrainData(Sp.getInstance(context).getString("login_token", null), type, index);
            }
        });

        type = getArguments().getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_train_table.setLayoutManager(linearLayoutManager);
        // The type picks the adapter and row layout; a type other than 1, 2 or 3 creates no
        // adapter at all.
        if (1 == type) {
            trainAdapter = new TrainTableAdapter(R.layout.item_mission_fragment, dataList);
            rv_train_table.setAdapter(trainAdapter);
            initLayoutSwitch(trainAdapter, rv_train_table, dataList);
            trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String cid = String.valueOf(dataList.get(position).getCourseId());
                    jumpMethod(cid,null);
                }
            });
        } else if (2 == type) {
            trainDoneAdapter = new TrainTableDoneAdapter(R.layout.item_mission_done_fragment, dataList);
            rv_train_table.setAdapter(trainDoneAdapter);
            initLayoutSwitch(trainDoneAdapter, rv_train_table, dataList);
            trainDoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String cid = String.valueOf(dataList.get(position).getCourseId());
                    jumpMethod(cid,null);
                }
            });
        } else if (3 == type) {
            trainOverAdapter = new TrainTableOverAdapter(R.layout.item_mission_over_fragment, dataList);
            rv_train_table.setAdapter(trainOverAdapter);
            initLayoutSwitch(trainOverAdapter, rv_train_table, dataList);
            trainOverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows of type 3 do not open course details; a tap only shows a toast.
                    ToastUtil.showToast("\u5df2\u8fc7\u671f");
                }
            });
        }
        // Pairs with the unregister in onDestroy, not onDestroyView, so the registration lasts
        // until the fragment itself is destroyed.
        BusFactory.getBus().register(this);
    }


    /**
     *
     * @param cid           课程id
     * @param courseImg     图片url
     */
    private void jumpMethod(String cid, String courseImg) {
        // Opens CourseDetailActivity with the course id parsed back to an int extra and courseImg
        // as a string extra; both callers here pass null for courseImg.
        Router.newIntent(context).to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString("courseImg", courseImg)
                .launch();
    }

    @Override
    public CurriculumTablePresent newP() {
        return new CurriculumTablePresent();
    }

    public void setTrainListData(List<TrainTableData> trainListData) {
        loadSuccess = true;
        // Page 1 replaces the list and ends the pull-to-refresh after 1000 ms; later pages append
        // and end the load-more after 500 ms.
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(trainListData);
        if (1 == type) {
            trainAdapter.notifyDataSetChanged();
        } else if (2 == type) {
            trainDoneAdapter.notifyDataSetChanged();
        } else if (3 == type) {
            trainOverAdapter.notifyDataSetChanged();
        }
        int size = 0;
        if (null != dataList) {
            size = dataList.size();
        }
        // layoutSwitch is inherited, is set up through initLayoutSwitch and may be null; when
        // present it is told that a response arrived.
        if (layoutSwitch != null) {
            layoutSwitch.onResponse();
        }
        // A full page is taken as 15 items. A page of 15 leaves load-more on, while 14 or fewer
        // items, including an empty page, turn it off.
        if (trainListData.size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum_table;
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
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
        BusFactory.getBus().unregister(this);
        XLog.d("FragmeLife", "onDestroy" + getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        XLog.d("FragmeLife", "onSupportVisible" + getClass().getSimpleName() + "\u662f\u5426\u521d\u59cb\u5316View:" + (refreshLayout != null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + getClass().getSimpleName() + "\u662f\u5426\u521d\u59cb\u5316View:" + (refreshLayout != null) + "    visiable:" + isVisible);
        // First load happens here. The first time this page becomes visible with nothing loaded,
        // autoRefresh runs onRefresh above, which requests page 1. Once setTrainListData has run,
        // later visibility changes do nothing.
        if (isVisible && !loadSuccess) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns false; this class registers and unregisters on BusFactory's bus itself, in bindUI
     * and onDestroy.
     */
    @Override
    public final boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onCourseStudyEvent(CourseStudyEvent event){
        // Each live table fragment receives the event; the log name is the class name with the
        // type appended, for example ending in CurriculumTableFragment2 for type 2.
        String name = CurriculumTableFragment.class.getName() + type;
        XLog.d("StudyEvent", name);
        // If isHaveRefreshRunnable reports true the event is ignored; otherwise autoRefresh
        // reloads from page 1 through onRefresh.
        if(refreshLayout.isHaveRefreshRunnable() == true){
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void setRetryView(NetError error, boolean isLoadMore) {
        super.setRetryView(error, isLoadMore);
        // Only a failed load-more rolls index back, so the next load-more asks for the same page.
        // For example, index 2 becomes 3 in onLoadMore, the request fails, index returns to 2, and
        // the retry requests page 3 again.
        if (isLoadMore) {
            index--;
        }
    }
}
