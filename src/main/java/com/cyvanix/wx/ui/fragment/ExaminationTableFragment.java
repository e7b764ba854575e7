/*
 * Lists exams for one status filter fixed at creation, pages them through a pull-to-refresh
 * layout, and routes each tap by filter and exam status. getNetData sends the stored token, the
 * type and the page index to the presenter. setTrainListData merges the page that comes back, and
 * setRetryView rolls back a failed load-more; both depend on the shared index field. A tap on an
 * open exam starts IntoExamActivity. A finished exam first goes through toGetExamInfo and
 * parsingExamData, which open the results page only after the exam's end time. A CourseStudyEvent,
 * or becoming visible before any page has loaded, starts a fresh refresh.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvanix.wx.adapter.ExaminationTableAdapter;
import com.cyvanix.wx.base.ListBaseFragment;
import com.cyvanix.wx.chat.DateUtil;
import com.cyvanix.wx.event.CourseStudyEvent;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.present.ExaminationTablePresent;
import com.cyvanix.wx.ui.activity.IntoExamActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 考试列表 Fragment
 * <p/>
 */
public class ExaminationTableFragment extends ListBaseFragment<ExaminationTablePresent> {

    @BindView(R.id.refresh_curriculum_table)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_curriculum_table)
    RecyclerView rv_train_table;
    @BindView(R.id.curriculun_main)
    LinearLayout l_main;
    ExaminationTableAdapter trainAdapter;
    /**
     * Passed to the adapter at construction, so it is cleared and filled in place and never
     * replaced; notifyDataSetChanged then redraws from this same list.
     */
    List<TrainTableData> dataList = new ArrayList<>();
    private float m_down_y;
    private float m_up_y;
    /**
     * 1-based page number sent with each request; reset to 1 on refresh, raised by one on
     * load-more, and lowered again when a load-more fails.
     */
    private int index = 1;
    private int type;//type=0 所有考试   1未开始    2进行中   3已完成    4未完成    5已过期
    /**
     * Stays false until the first page arrives and is never set back; until then, every time the
     * fragment becomes visible it starts an auto-refresh.
     */
    private boolean loadSuccess;

    /**
     * Keeps the filter in the argument Bundle, which Android restores when it recreates the
     * fragment; bindUI reads it back from there.
     */
    public static ExaminationTableFragment create(int type) {
        ExaminationTableFragment fragment = new ExaminationTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getNetData() {

        // The token is null when nothing is stored under login_token and is passed on as is;
        // bindUntilEvent ends the request stream once the fragment reaches DESTROY.
        String token = Sp.getInstance(context).getString("login_token", null);
        getP().getTrainData(token, type, index, bindUntilEvent(FragmentEvent.DESTROY));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum_table;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; if the request fails, setRetryView steps
                // it back so the same page is asked for again.
                index++;
                getNetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes setTrainListData clear the list; load-more is turned
                // back on because a short earlier page may have switched it off.
                index = 1;
                refreshLayout.setEnableLoadMore(true);
                getNetData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_train_table.setLayoutManager(layoutManager);
        // Must be read before any tap or request, since both the click handler and getNetData
        // branch on or send this value.
        type = getArguments().getInt("type");
        trainAdapter = new ExaminationTableAdapter(R.layout.item_mission_fragment, dataList);
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Filter 2 lists exams in progress, so a tap goes straight into the exam once both
                // ids are present.
                if (2 == type) {
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtil.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                    intent.putExtra("examId", dataList.get(position).getExamId().toString());
                    intent.putExtra("taskId", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                } else if (type == 0) {//所有
                    // Status codes follow the type comment: 1 not started, 3 and 4 finished, 5
                    // expired; any other non-null status, such as 2, falls through and opens the
                    // exam.
                    if (dataList.get(position).getExamTaskStatus() == null) return;// 数据错误
                    if (dataList.get(position).getExamTaskStatus() == 1) {//未开始
                        ToastUtil.showToast("此考试未开始");
                        return;
                    } else if (dataList.get(position).getExamTaskStatus() == 3 || dataList.get(position).getExamTaskStatus() == 4) {//完成
                        if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                            ToastUtil.showToast("数据错误，考试ID为空!");
                            return;
                        }
                        toGetExamInfo(dataList.get(position).getExamId().toString(), dataList.get(position).getTaskId().toString());
                        return;
                    } else if (dataList.get(position).getExamTaskStatus() == 5) {//已过期
                        ToastUtil.showToast("此考试已过期");
                        return;
                    }

                    // Reached for status 2 or any status outside 1, 3, 4 and 5.
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtil.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                    intent.putExtra("examId", dataList.get(position).getExamId().toString());
                    intent.putExtra("taskId", dataList.get(position).getTaskId().toString());
                    startActivity(intent);
                } else if (1 == type) {//未开始
                    ToastUtil.showToast("此考试未开始");
                } else if (3 == type || 4 == type) { //考试结果和考试分数
                    // Finished filters go through toGetExamInfo, so parsingExamData decides
                    // whether the results may be shown yet.
                    if (dataList.get(position).getExamId() == null || dataList.get(position).getTaskId() == null) {
                        ToastUtil.showToast("数据错误，考试ID为空!");
                        return;
                    }
                    toGetExamInfo(dataList.get(position).getExamId().toString(), dataList.get(position).getTaskId().toString());
                } else if (5 == type) {
                    ToastUtil.showToast("此考试已过期");
                }

            }
        });
        rv_train_table.setAdapter(trainAdapter);
        initLayoutSwitch(trainAdapter, rv_train_table, dataList);
        /**
         * 注册 学习进度 广播
         */
        BusFactory.getBus().register(this);
    }

    /**
     * Asks for the exam info of the tapped finished exam with the stored token; unlike getNetData,
     * no lifecycle binding is passed.
     */
    private void toGetExamInfo(String examId, String taskId) {
        String token = Sp.getInstance(context).getString("login_token", null);
        getP().getIntoExamData(token, examId, taskId);
    }


    /**
     * 接口的解析结果，针对于 已完成的考试 重新分析一次是否达到查看的条件
     */
    public void parsingExamData(IntoExamData data, String examId, String taskId) {
        // Any exception from parsing or launching is logged and otherwise dropped, so a tap on a
        // malformed time has no visible effect.
        try {
            String timeStr = data.getExamTime();
            if (TextUtils.isEmpty(timeStr)) {
                return;
            }
            // A time string without "~" does nothing, so no results page or toast appears.
            if(timeStr.contains("~")){
                // Takes the text between the first and second "~" as the end time; for "start ~
                // end" the trimmed "end" is parsed by DateUtil.strToDateLong2.
                long time = DateUtil.strToDateLong2(timeStr.split("~")[1].trim());
                // The results page opens once the current time reaches the end time, equality
                // included; earlier taps only get a toast.
                if (System.currentTimeMillis() >= time) {
                    Router.newIntent(context).to(WebDetailActivity.class)
                            .putString("artical_title", "")
                            .putBoolean("hidetoolBar", true)
                            .putString("artical_url", URLConfig.getExamsUrlBase() + "results?uid=" + UserInfoManager.getInstance().getUid() + "&eid=" + examId)
                            .launch();
                } else {
                    ToastUtil.showToast("考试日期结束后才可看分数及解析");
                }
            }
        } catch (Exception e) {
            Log.e("ExaminationTable", "parsingExamData failed", e);
        }

    }

    @Override
    public ExaminationTablePresent newP() {
        return new ExaminationTablePresent();
    }

    /**
     * Page 1 replaces the list and ends the refresh animation after 1000 ms; later pages are
     * appended and end the load-more animation after 500 ms.
     */
    public void setTrainListData(List<TrainTableData> dataList) {
        loadSuccess = true;
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            this.dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        this.dataList.addAll(dataList);
        trainAdapter.notifyDataSetChanged();
        if (this.dataList != null)
            this.dataList.size();
        if (layoutSwitch != null) {
            layoutSwitch.onResponse();
        }
        // The check uses the parameter, the page just received, not the merged list; 14 items
        // disables load-more, while 15 keeps it on even if the next page comes back empty.
        if (dataList.size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Returns false; this class registers itself with BusFactory in bindUI and unregisters in
     * onDestroy.
     */
    @Override
    public final boolean useEventBus() {
        return false;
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
        // Pairs with the register call in bindUI, so a CourseStudyEvent can reach this fragment
        // until it is destroyed.
        BusFactory.getBus().unregister(this);
        XLog.d("FragmeLife", "onDestroy" + getClass().getSimpleName());

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        XLog.d("FragmeLife", "onSupportVisible" + getClass().getSimpleName() + "是否初始化View:" + (refreshLayout != null));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange" + getClass().getSimpleName() + "是否初始化View:" + (refreshLayout != null) + "    visiable:" + isVisible);
        // Refreshes each time the page becomes visible until one page has loaded; after that,
        // visibility changes alone do not reload.
        if (isVisible && !loadSuccess) {
            refreshLayout.autoRefresh();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(CourseStudyEvent courseStudyEvent) {
        XLog.d("StudyEvent", ExaminationTableFragment.class.getName() + type);
        // Skips the event while the layout reports a pending refresh runnable, so a burst of
        // events does not stack refreshes.
        if (refreshLayout.isHaveRefreshRunnable()){
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void setRetryView(NetError error, boolean isLoadMore) {
        super.setRetryView(error, isLoadMore);
        // Only load-more failures roll back: if page 3 fails, index returns to 2 and the next
        // load-more asks for 3 again; a failed refresh leaves index at 1.
        if (isLoadMore) {
            index--;
        }
    }
}
