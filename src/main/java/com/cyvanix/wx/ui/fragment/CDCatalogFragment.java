/*
 * Shows a course's lesson catalogue in a pull-to-refresh list whose pages come from a
 * LoadMoreHelper that uses the presenter as its data source. Tapping a lesson first checks the
 * order-study rule and moves the "playing" marker. It then either posts a LessonInfoEvent for
 * audio or video, or marks a document lesson finished, saves 100% progress through the host
 * activity's presenter and opens the PDF viewer. The host must be CourseDetailActivity, which
 * supplies that presenter and calls back through ILessonCallBack to redraw or select rows.
 * Event-bus events clear or redraw the list.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.adapter.CDCatelogListAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.event.LessonInfoEvent;
import com.cyvanix.wx.event.NotifyDataChangeEvent;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.LessonData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.present.CourseCataloguePresent;
import com.cyvanix.wx.present.CourseDetailPresent;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录列表
 */
public class CDCatalogFragment extends BaseFragment<CourseCataloguePresent> implements CourseDetailActivity.ILessonCallBack {
    /**
     * Bound by CDCatalogFragment_ViewBinding from the inflated layout, together with the refresh
     * layout below.
     */
    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;
    private CDCatelogListAdapter listAdapter;
    //分页起始位置
    private int index = 1;
    /**
     * Backing list shared by the adapter and the LoadMoreHelper, so rows the helper loads appear
     * in the list and clearing it empties the view.
     */
    ArrayList<CatelogBean> dataList = new ArrayList<>();
    private LoadMoreHelper loadMoreHelper;
    private int classifyId;
    /**
     * Row that currently carries the playing marker; it starts at 0, so a first tap on row 0 does
     * not move the marker.
     */
    private int mLastPosition = 0;
    /**
     * Response from the last successful document-progress save; while it is non-null, each
     * onResume passes it to showCourseFinish.
     */
    private SaveProgressResponse textSaveProgressResponse;
    private CourseDetailPresent courseDetailPresent;
    /**
     * When true, canStudyNextChapter can refuse a lesson until the earlier ones are finished.
     */
    private boolean isOrderStudy;

    /**
     * Packs the course id and the order flag into the arguments; onLazyInitView reads them back,
     * and isOrderStudy falls back to false if it is absent.
     */
    public static CDCatalogFragment create(int typeId, boolean isOrderStudy) {
        CDCatalogFragment fragment = new CDCatalogFragment();
        Bundle bag = new Bundle();
        bag.putInt("classifyId", typeId);
        bag.putBoolean("isOrderStudy", isOrderStudy);
        fragment.setArguments(bag);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.wx.R.layout.frag_item_no_empty_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both gestures go to the load helper: refresh passes true to start over, load-more passes
        // false for the next page. The helper only exists after onLazyInitView has run.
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
        Bundle bag = getArguments();
        // Casts the host to CourseDetailActivity, so any other host throws ClassCastException; the
        // fragment also registers itself as that activity's lesson callback.
        courseDetailPresent = ((CourseDetailActivity) getActivity()).getCourseDetailPresent();
        ((CourseDetailActivity) getActivity()).setLessonCallBack(this);
        classifyId = bag.getInt("classifyId");
        isOrderStudy = bag.getBoolean("isOrderStudy", false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(manager);
        listAdapter = new CDCatelogListAdapter(com.cyvanix.wx.R.layout.item_catelog_list, classifyId, dataList);
        // The adapter's own load-more is off because paging is driven by SmartRefreshLayout
        // through LoadMoreHelper.
        listAdapter.setEnableLoadMore(false);
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatelogBean bean = listAdapter.getData().get(position);
                // Rows that are not lessons ignore taps.
                if (!bean.isLesson()) return;
                if (!getP().canStudyNextChapter(position, listAdapter.getData(), isOrderStudy)) {
                    toast("上一个章节还没有学习完毕，不能学习下一个章节");
                    return;
                }
                //将黑点移到选择的位置上
                if (mLastPosition != position) {
                    // Bounds guard: the list may have shrunk since the marker was set; for
                    // example, with mLastPosition 5 and only 3 rows left, the old row is not
                    // reset.
                    if (mLastPosition < listAdapter.getData().size()) {
                        listAdapter.getData().get(mLastPosition).getProgressSaveStatus().setPlaying(false);
                        listAdapter.notifyItemChanged(mLastPosition);
                    }
                    listAdapter.getData().get(position).getProgressSaveStatus().setPlaying(true);
                    listAdapter.notifyItemChanged(position);
                    mLastPosition = position;
                }
                // Audio or video lessons are handed off as a LessonInfoEvent carrying id, name,
                // media URL, start time and course id; they are not played here.
                if (dataList.get(position).isAudio() || dataList.get(position).isVideo()) {
                    LessonData data = new LessonData();
                    data.setCatelogBean(bean);
                    data.setlId(dataList.get(position).getId());
                    data.setlName(dataList.get(position).getName());
                    data.setlMediaUrl(dataList.get(position).getLessonUrl());
                    // The stored lesson time is cast to int, dropping any fraction or high bits.
                    data.setlInitTime((int) dataList.get(position).getLessonTimed());
                    //当前的课程Id
                    data.setKechengId(classifyId);
                    BusFactory.getBus().post(new LessonInfoEvent(data));
                } else {
                    // A document that is already complete opens directly without saving progress
                    // again.
                    if (bean.isCompleteFinish()) {
                        PDFActivity.start(getActivity(), bean.getName(), bean.getLessonUrl());
                        return;
                    }
                    //修改状态
                    courseDetailPresent.upDataStudyStatus(bean);
                    //修改进度到100, 文档
                    bean.getProgressSaveStatus().finishDocumentStudy();
                    //点击查看的时候就表示文档这个课程是完成了
                    courseDetailPresent.saveProgressAndRefreshItem(bean, classifyId, 100, false).subscribe(new ApiBaseSubscriber<MsgBaseModel<SaveProgressResponse>>() {
                        @Override
                        protected void onFail(NetError error) {
                            toast(error.getMessage());
                        }

                        @Override
                        protected void onSuccess(MsgBaseModel<SaveProgressResponse> saveProgressResponseMsgBaseModel) {
                            //保存结果，回到页面时展示课程完成
                            textSaveProgressResponse = saveProgressResponseMsgBaseModel.getData();
                            PDFActivity.start(getActivity(), bean.getName(), bean.getLessonUrl());
                        }
                    });

                }
            }
        });
        // Any refresh indicator is closed after 1000 ms; the helper is then built, which needs the
        // adapter above, and the first page is loaded with a refresh.
        hideLoading();
        refreshProjectItem.finishRefresh(1000);
        initLoadHelper();
        loadMoreHelper.loadData(true);
    }

    private void initLoadHelper() {
        // The presenter is cast to ILoadDataAction, so CourseCataloguePresent must implement it or
        // this throws ClassCastException.
        loadMoreHelper = LoadMoreHelper.createGeneral2(getActivity(), listAdapter, dataList, ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, getActivity()), refreshProjectItem, (ILoadDataAction) getP());
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers this fragment on the bus so the two @Subscribe handlers below
        // receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChange(NotifyDataChangeEvent event) {
        dataList.clear();
        listAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChangeByDownload(CourseDownloadInfoEvent event) {
        try {
            if (event == null || event.getFlag() != CourseDownloadInfoEvent.ToRefreshCourseWareList) {
                return;
            }
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public void getNetData() {

    }

    @Override
    public CourseCataloguePresent newP() {
        // The presenter is built with the current classifyId.
        return new CourseCataloguePresent(classifyId);
    }

    @Override
    public void onRetryLoadData() {
        super.onRetryLoadData();
        loadMoreHelper.loadData(true);
    }

    /**
     * Turns off pull-to-refresh.
     */
    public void closePullRefresh() {
        refreshProjectItem.setEnableRefresh(false);
    }

    /**
     * 教程完成之后只刷新当前这个子项
     */
    @Override
    public void refreshOneLesson(CatelogBean bean) {
        // Redraws only the row holding bean, so changes already made to that bean become visible;
        // if the bean is not in the list, or the adapter is not built yet, nothing happens.
        if (listAdapter != null && listAdapter.getData().contains(bean)) {
            int indexOfBean = ListUtils.getElementIndex(listAdapter.getData(), bean);
            if (indexOfBean != -1) {
                listAdapter.notifyItemChanged(indexOfBean);
            }
        }
    }

    /**
     * 设置被选中
     */
    @Override
    public void setCurrentSelect(CatelogBean bean) {
        // Only records bean's row as the marker position for the next tap; no row is redrawn and
        // no playing flag is changed here.
        if (listAdapter != null && listAdapter.getData().contains(bean)) {
            int indexOfBean = ListUtils.getElementIndex(listAdapter.getData(), bean);
            if (indexOfBean != -1) {
                mLastPosition = indexOfBean;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while a saved document response is held.
        if (textSaveProgressResponse != null)
            courseDetailPresent.showCourseFinish(textSaveProgressResponse, true);
    }
}
