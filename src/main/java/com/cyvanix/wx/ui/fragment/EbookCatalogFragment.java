/*
 * Shows an ebook's catalog list inside EbookDetailActivity. On lazy init it borrows the activity's
 * EbookDetailPresent and registers as the activity's lesson callback. It then reads classifyId and
 * isOrderStudy from the arguments, builds the list adapter, creates a LoadMoreHelper over the
 * presenter and loads the first page. Refresh and load-more both go through that helper. Tapping a
 * lesson row moves the playing mark to it and opens PDFActivity, while the activity and event-bus
 * events can redraw rows or clear the list.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.adapter.CDCatelogListAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.event.NotifyDataChangeEvent;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.present.EbookCataloguePresent;
import com.cyvanix.wx.present.EbookDetailPresent;
import com.cyvanix.wx.ui.activity.EbookDetailActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的电子书目录
 */

public class EbookCatalogFragment extends BaseFragment<EbookCataloguePresent> implements EbookDetailActivity.ILessonCallBack {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;

    private CDCatelogListAdapter listAdapter;
    private LoadMoreHelper loadMoreHelper;
    private SaveProgressResponse textSaveProgressResponse;
    private int classifyId;
    private boolean isOrderStudy;
    private EbookDetailPresent courseDetailPresent;

    public static EbookCatalogFragment create(int classify, boolean isOrderStudy) {
        EbookCatalogFragment fragment = new EbookCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classify);
        bundle.putBoolean("isOrderStudy", isOrderStudy);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Refresh passes true and load-more passes false to loadMoreHelper, which initLoadHelper
        // creates.
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHelper.loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMoreHelper.loadData(true);
            }
        });
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle arguments = getArguments();
        // The host must be EbookDetailActivity: the presenter is taken from it, and this fragment
        // registers as its lesson callback so the activity can reach refreshOneLesson and
        // setCurrentSelect.
        courseDetailPresent = ((EbookDetailActivity) getActivity()).getCourseDetailPresent();
        ((EbookDetailActivity) getActivity()).setLessonCallBack(this);
        classifyId = arguments.getInt("classifyId");
        isOrderStudy = arguments.getBoolean("isOrderStudy", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(linearLayoutManager);
        listAdapter = new CDCatelogListAdapter(com.cyvanix.wx.R.layout.item_catelog_list, classifyId, dataList);
        // Paging is driven by the refresh layout and loadMoreHelper, so the adapter's own
        // load-more is turned off.
        listAdapter.setEnableLoadMore(false);
        rvProjectItem.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatelogBean model = listAdapter.getData().get(position);
                if (!model.isLesson()) {
                    return;
                }
                // The playing mark moves only when a different row is tapped, and the old row is
                // cleared only while its index is still inside the list; for example,
                // mLastPosition 7 with 5 rows after a reload is skipped. Tapping the marked row
                // again still opens the document.
                if (mLastPosition != position) {
                    //关闭之前播放的item
                    if (mLastPosition < listAdapter.getData().size()) {
                        listAdapter.getData().get(mLastPosition).getProgressSaveStatus().setPlaying(false);
                        listAdapter.notifyItemChanged(mLastPosition);
                    }
                    //记录当前播放的item
                    listAdapter.getData().get(position).getProgressSaveStatus().setPlaying(true);
                    listAdapter.notifyItemChanged(position);
                    mLastPosition = position;
                }

                // The PDF opens first, and then the row's progress status is told that document
                // study is finished.
                PDFActivity.start(getActivity(), model.getName(), model.getLessonUrl());
                model.getProgressSaveStatus().finishDocumentStudy();
            }
        });

        hideLoading();
        // Ends any running refresh animation after 1000 ms, before the first load starts.
        refreshProjectItem.finishRefresh(1000);
        initLoadHelper();
        // initLoadHelper must run first because loadData is called on the helper it creates; true
        // asks for a load from the start.
        loadMoreHelper.loadData(true);
    }

    private void initLoadHelper() {
        // The presenter from getP is cast to ILoadDataAction, so it must implement that interface;
        // the helper gets the adapter, dataList, a default status layout over the recycler view
        // and the refresh layout.
        loadMoreHelper = LoadMoreHelper.createGeneral2(getActivity(), listAdapter, dataList, ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, getActivity()), refreshProjectItem, (ILoadDataAction) getP());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChange(NotifyDataChangeEvent event) {
        // Runs on the posting thread; it empties the list and redraws it without starting a
        // reload.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChangeByDownload(CourseDownloadInfoEvent event) {
        try {
            // flag 2: download finished
            if (event != null && event.getFlag() == CourseDownloadInfoEvent.ToRefreshCourseWareList) {
                // Only the courseware-refresh flag redraws rows; other flags, and any exception
                // thrown here, are ignored.
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean useEventBus() {
        // Returns true, whereas CurriculumTableFragment returns false and registers with
        // BusFactory itself; this class never calls register directly.
        return true;
    }

    @Override
    public EbookCataloguePresent newP() {
        return new EbookCataloguePresent(classifyId);
    }

    @Override
    public void getNetData() {
    }


    @Override
    public int getLayoutId() {
        return com.cyvanix.wx.R.layout.frag_item_no_empty_layout;
    }


    @Override
    public void onRetryLoadData() {
        super.onRetryLoadData();
        loadMoreHelper.loadData(true);
    }

    public void closePullRefresh() {
        refreshProjectItem.setEnableRefresh(false);
    }


    @Override
    public void refreshOneLesson(CatelogBean appLesson) {
        // The row is redrawn only when the lesson is in the adapter's data and getElementIndex
        // finds a position other than -1.
        if (listAdapter != null && listAdapter.getData().contains(appLesson)) {
            int elementIndex = ListUtils.getElementIndex(listAdapter.getData(), appLesson);
            if (elementIndex != -1)
                listAdapter.notifyItemChanged(elementIndex);
        }
    }

    @Override
    public void setCurrentSelect(CatelogBean appLesson) {
        if (listAdapter != null && listAdapter.getData().contains(appLesson)) {
            int elementIndex = ListUtils.getElementIndex(listAdapter.getData(), appLesson);
            // Only mLastPosition changes and no row is redrawn; the next tap on a different row
            // clears the playing mark at this index.
            if (elementIndex != -1) {
                mLastPosition = elementIndex;
            }
        }
    }

    /**
     * Index of the row marked as playing; starts at 0 before any tap or setCurrentSelect.
     */
    private int mLastPosition = 0;
    private int index = 1;
    /**
     * Backing list passed to both the adapter and loadMoreHelper; notifyChange clears it.
     */
    ArrayList<CatelogBean> dataList = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
    }
}
