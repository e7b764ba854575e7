/*
 * Shows the course-ware downloads that have not finished, one row per stored CourseWareDown
 * record, using the live status from FileDownloader rather than the stored one. initData builds
 * the adapter and a one-item right-side swipe menu, attaches both to the list, then loads the
 * rows. While loading, any stored status that differs from the live status is written back to the
 * database. A swipe delete removes the row first, then deletes the task's temp and .met files,
 * clears the FileDownloader task and drops the stored record. A CourseDownloadInfoEvent with flag
 * DownloadInListDownFinish, delivered on the main thread, removes the row at the position the
 * event carries.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyDownInAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.MyDownInItemBean;
import com.cyvanix.wx.present.MyDownIngFragPresent;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.utils.DisplayUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在下载
 */

public class MyDownIngFragment extends BaseFragment<MyDownIngFragPresent> {

    /**
     * Filled from the layout by MyDownIngFragment_ViewBinding.
     */
    @BindView(R.id.down_in_rv)
    SwipeMenuRecyclerView down_in_rv;

    /**
     * Created empty in initData, filled by toGetDownInData, and shrunk by swipe deletes and by
     * events.
     */
    private MyDownInAdapter myDownInAdapter;

    public static MyDownIngFragment create(){
        return new MyDownIngFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with an empty list; rows arrive only through setData in toGetDownInData.
        myDownInAdapter = new MyDownInAdapter(getActivity(), new ArrayList<>());
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each row gets exactly one right-side item, so menu position 0 in the click
                // listener below is always this delete item.
                final SwipeMenuItem swipeDeleteItem = new SwipeMenuItem(getActivity());
                swipeDeleteItem.setImage(R.mipmap.icon_del_bg_red)
                        .setBackgroundColor(getResources().getColor(R.color.color_ff3a30))
                        .setWidth(DisplayUtil.dip2px(getActivity(), 56.0F))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeDeleteItem);
            }
        };
        down_in_rv.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                // The menu is closed before the row it belongs to is removed.
                swipeMenuBridge.closeMenu();
                int adapterPosition = swipeMenuBridge.getAdapterPosition(); // 删除角标
                if (swipeMenuBridge.getPosition() == 0) { // 删除任务
                    // Both ids are read before deleteIndex, while adapterPosition still points at
                    // the swiped row.
                    int courseId = myDownInAdapter.getIndexBean(adapterPosition).getCourseId();
                    int kejianId = myDownInAdapter.getIndexBean(adapterPosition).getKejianId();
                    myDownInAdapter.deleteIndex(adapterPosition);
                    // Runs after the row is gone; any failure is swallowed inside
                    // toDeleteCourseWareDown, so the row stays removed even if files or records
                    // remain.
                    toDeleteCourseWareDown(courseId, kejianId); // 删除缓存中任务数据
                }
            }
        };
        down_in_rv.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        down_in_rv.setAdapter(myDownInAdapter);

        // Loaded after the adapter is attached, so setData updates a list that is already shown.
        toGetDownInData();
    }

    /**
     * 加载遍历缓存实体数据
     */
    private void toGetDownInData() {
        // The completed status is passed to DaoHelper, but the live status is checked again for
        // each record below, so a stale stored status does not decide which rows appear.
        List<CourseWareDown> courseWareDowns =
                DaoHelper.getAllNotAppointStatusWare(FileDownloadStatus.completed);
        if (null != courseWareDowns && courseWareDowns.size() > 0) {
            List<MyDownInItemBean> downIngBeanList = new ArrayList<>();
            for (int i = 0; i < courseWareDowns.size(); i++) {
                CourseWareDown courseWareDown = courseWareDowns.get(i);
                // A record with an empty local path gets no row and no status write-back.
                if (!TextUtils.isEmpty(courseWareDown.getLocalPath())) {
                    // Built as localPath + cid + "_" + kjId + ".met", e.g. "/d/" with cid 12 and
                    // kjId 7 gives "/d/12_7.met"; toDeleteCourseWareDown builds the same path, so
                    // the two formulas must stay identical.
                    final String metPathAndName =
                            courseWareDown.getLocalPath() + courseWareDown.getCid() + "_"
                                    + courseWareDown.getKjId() + ".met";
                    // The live status comes from FileDownloader, looked up by download id and that
                    // path.
                    final byte downloadStatus =
                            FileDownloader.getImpl().getStatus(courseWareDown.getDownloadId(), metPathAndName);
                    if (downloadStatus != FileDownloadStatus.completed) {
                        if (!TextUtils.isEmpty(courseWareDown.getLocalPath())) {
                            MyDownInItemBean myDownSucBean = new MyDownInItemBean();
                            myDownSucBean.setCourseId(courseWareDown.getCid());
                            myDownSucBean.setKejianId(courseWareDown.getKjId());
                            myDownSucBean.setType(courseWareDown.getType());
                            myDownSucBean.setKejianName(courseWareDown.getFileName());
                            myDownSucBean.setKejianDownId(courseWareDown.getDownloadId());
                            myDownSucBean.setKejianPath(metPathAndName);
                            myDownSucBean.setDownUrl(courseWareDown.getDownloadUrl());
                            // The row shows the live status, not the stored one.
                            myDownSucBean.setItemDownStatus(downloadStatus);
                            myDownSucBean.setTotalSize((int) courseWareDown.getTotalFileSize());
                            myDownSucBean.setTempSize((int) courseWareDown.getTmpFileSize());
                            downIngBeanList.add(myDownSucBean);
                        }
                    }
                    // Also runs for records that are now completed, so a download that just
                    // finished gets its stored status updated even though it gets no row.
                    if (courseWareDown.getDownloadStatus() != downloadStatus) {
                        Log.e("缓存中界面 ", "更新课件下载状态");
                        courseWareDown.setDownloadStatus(downloadStatus);
                        DaoHelper.insertCourseWareDown(courseWareDown);
                    }

                }
            }
            // Records existed, but none of them produced a row.
            if (downIngBeanList.size() == 0) { // 正在下载中课件为空
                showNothing();
                down_in_rv.setVisibility(View.GONE);
            } else {
                hideNothing();
                // setData replaces whatever rows the adapter held.
                myDownInAdapter.setData(downIngBeanList);
            }
        } else {
            showNothing();
            down_in_rv.setVisibility(View.GONE);
        }
    }


    /**
     * Main-thread delivery is needed because the handler changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownInEvent(CourseDownloadInfoEvent courseDownloadInfoEvent) {
        try {
            if (courseDownloadInfoEvent != null) {
                // Only DownloadInListDownFinish is handled; any other flag is ignored.
                switch (courseDownloadInfoEvent.getFlag()){
                    case CourseDownloadInfoEvent.DownloadInListDownFinish: // 单个删除完成
                        // The position comes from the event's data; a null payload or a position
                        // out of range throws, and the empty catch swallows it.
                        int downInListPosition = courseDownloadInfoEvent.getData().getDownInListPosition();
                        myDownInAdapter.deleteIndex(downInListPosition);
                        break;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * 删除指定下载对象数据
     */
    private void toDeleteCourseWareDown(int courseId, int kejianId) {
        try {
            // If no record is returned, reading its local path throws, and the catch ends the
            // method before any file or task is cleared.
            CourseWareDown courseWareDownById = DaoHelper.getCourseWareDataById(courseId, kejianId);
            final String metPathAndName =
                    courseWareDownById.getLocalPath() + courseId + "_"
                            + kejianId + ".met";
            // The in-progress temp file, whose path FileDownloadUtils derives from the .met target
            // path.
            File tempTempFile = new File(FileDownloadUtils.getTempPath(metPathAndName));
            if (tempTempFile.exists()) {
                tempTempFile.delete();
            }
            File tempMetFile = new File(metPathAndName);
            if (tempMetFile.exists()) {
                tempMetFile.delete();
            }
            // 删除任务信息
            FileDownloader.getImpl().clear(courseWareDownById.getDownloadId(),
                    metPathAndName);
            // 删除实体信息
            DaoHelper.deleteCourseWareDataById(courseId, kejianId);

        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_down_ing;
    }

    @Override
    public MyDownIngFragPresent newP() {
        return new MyDownIngFragPresent();
    }

    /**
     * This screen loads nothing from the network; all of its data is local.
     */
    @Override
    public void getNetData() {

    }

    /**
     * Turns on the event bus for this fragment, which handleDownInEvent needs in order to receive
     * events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
