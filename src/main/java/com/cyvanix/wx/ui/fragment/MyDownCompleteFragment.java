/*
 * Lists courses that have finished downloads, reading them from the local database, with one row
 * per course showing its count of finished files and their summed size. Swiping left to delete
 * removes the row and deletes each finished file and its temp file. It also clears the
 * downloader's record and the database rows, then posts an event. Incoming download events either
 * adjust one row after a single file is removed elsewhere or reload the whole list when a download
 * finishes. The adapter is the shared state that all three paths read and change.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyDownCompleteAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.model.MyDownCompleteItemBean;
import com.cyvanix.wx.present.MyDownCompleteFragPresent;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.utils.DisplayUtil;
import com.liulishuo.filedownloader.FileDownloader;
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

public class MyDownCompleteFragment extends BaseFragment<MyDownCompleteFragPresent> {

    @BindView(R.id.down_complete_rv)
    SwipeMenuRecyclerView down_complete_rv;
    private MyDownCompleteAdapter myDownCompleteAdapter;

    public static MyDownCompleteFragment create() {
        return new MyDownCompleteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_down_complete;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void initData(Bundle savedInstanceState) {


        myDownCompleteAdapter = new MyDownCompleteAdapter(getActivity(), new ArrayList<MyDownCompleteItemBean>());
        // Every row gets the same right-side menu with one red delete item 56dp wide, so menu
        // position 0 is always delete.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setImage(R.mipmap.icon_del_bg_red).setBackgroundColor(getResources().getColor(R.color.color_ff3a30))
                        .setWidth(DisplayUtil.dip2px(getActivity(), 56.0f)).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        down_complete_rv.setSwipeMenuCreator(mSwipeMenuCreator);
        SwipeMenuItemClickListener mSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                closeable.closeMenu();
                int adapterPosition = closeable.getAdapterPosition();
                int menuPosition = closeable.getPosition();
                if (menuPosition == 0) {
                    // The course id is read before deleteIndex, because removing the row shifts
                    // the rows after it and the position would then point elsewhere.
                    int courseId = myDownCompleteAdapter.getIndexBean(adapterPosition).getCourseId();
                    myDownCompleteAdapter.deleteIndex(adapterPosition);
                    toDeleteCourse(courseId);
                }

            }
        };
        down_complete_rv.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        down_complete_rv.setAdapter(myDownCompleteAdapter);
        toGetData();
    }

    /**
     * Builds the rows by querying finished courseware for each course. For example, a course with
     * three finished files of 10, 20 and 30 bytes becomes a row with count 3 and size 60. Courses
     * without finished files get no row, and an empty result shows the empty view and hides the
     * list.
     */
    private void toGetData() {
        List<MyDownCompleteItemBean> listData = new ArrayList<>();
        List<CourseDown> downList = DaoHelper.getAllCourseDown();
        if (downList == null || downList.size() == 0) {
            showNothing();
            down_complete_rv.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < downList.size(); i++) {
                CourseDown courseDown = downList.get(i);
                // -3：已下载完成的课件
                List<CourseWareDown> finishCareList = DaoHelper.getAllAppointStatusWareByCourseId(courseDown.getCid(), -3);
                if (finishCareList != null && finishCareList.size() > 0) {
                    // The sizes are summed in a long so that totals of many large files stay in
                    // range.
                    long courseFileSize = 0;
                    for (int j = 0; j < finishCareList.size(); j++) {
                        CourseWareDown courseWareDown = finishCareList.get(j);
                        courseFileSize += courseWareDown.getTotalFileSize();
                    }
                    MyDownCompleteItemBean downCompleteItemBean = new MyDownCompleteItemBean(courseDown.getCid(), courseDown.getImage(), courseDown.getCname(), finishCareList.size(), courseFileSize);
                    listData.add(downCompleteItemBean);
                }
            }
            if (listData.size() == 0) {
                showNothing();
                down_complete_rv.setVisibility(View.GONE);
            } else {
                hideNothing();
                down_complete_rv.setVisibility(View.VISIBLE);
            }
            myDownCompleteAdapter.setData(listData);
        }
    }

    /**
     * Removes the files and records of one course's finished courseware; nothing is deleted or
     * posted when the course has none. For local path "/d/", course 5 and file 12, the file path
     * is "/d/5_12.met".
     */
    private void toDeleteCourse(int courseId) {
        List<CourseWareDown> finishCareList = DaoHelper.getAllAppointStatusWareByCourseId(courseId, -3);
        if (finishCareList != null && finishCareList.size() > 0) {
            for (int i = 0; i < finishCareList.size(); i++) {
                CourseWareDown courseWareDown = finishCareList.get(i);
                String fileDir = courseWareDown.getLocalPath();
                String filePath = fileDir + courseWareDown.getCid() + "_" + courseWareDown.getKjId() + ".met";
                // Both the temp file that the downloader derives from this path and the finished
                // file are deleted, if they exist.
                File tempFile = new File(FileDownloadUtils.getTempPath(filePath));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                File completeFile = new File(filePath);
                if (completeFile.exists()) {
                    completeFile.delete();
                }
                // Also clears the downloader's stored record for this task id and path.
                FileDownloader.getImpl().clear(courseWareDown.getDownloadId(), filePath);
            }
            // The database rows are removed only after every file has been handled. The handler
            // below has no case for the event posted next, so this list is not reloaded by it.
            DaoHelper.deleteCourseWareList(finishCareList);
            //通知下载状态变化
            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.CompleteListPageDeleteCourse, new CourseDownloadEventData()));
        }
    }

    @Override
    public MyDownCompleteFragPresent newP() {
        return new MyDownCompleteFragPresent();
    }

    @Override
    public void getNetData() {

    }


    /**
     * Runs on the main thread, so it can change the adapter directly. Any exception thrown while
     * handling is caught and dropped, which leaves the list as it was at that point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteCourseDownload(CourseDownloadInfoEvent event) {
        if (event == null) {
            return;
        }
        try {
            int eventType = event.getFlag();
            switch (eventType) {

                // 已完成的课件被删除
                case CourseDownloadInfoEvent.DeleteKjToRefreshCompletePage:
                    CourseDownloadEventData eventData = event.getData();
                    int courseId = eventData.getCourseId();
                    long courseWareTotalSize = eventData.getCourseWareSize();
                    List<MyDownCompleteItemBean> courseList = myDownCompleteAdapter.getAdapterList();
                    if (courseList.size() > 0) {
                        // Finds the first row for the course; if no row matches, the event is
                        // ignored.
                        int index = -1;
                        for (int i = 0; i < courseList.size(); i++) {
                            MyDownCompleteItemBean courseBean = courseList.get(i);
                            if (courseBean.getCourseId() == courseId) {
                                index = i;
                                break;
                            }
                        }
                        if (index < 0) {
                            return;
                        }
                        MyDownCompleteItemBean courseBean = myDownCompleteAdapter.getIndexBean(index);
                        // A row loses one file per event. For example, count 2 and size 60, with a
                        // 20-byte file removed, becomes count 1 and size 40, while a row at count
                        // 1 is removed outright.
                        int totalCompleteNum = courseBean.getCompleteTotalNum() - 1;
                        if (totalCompleteNum <= 0) {
                            myDownCompleteAdapter.deleteIndex(index);
                        } else {
                            long courseTotalSize = courseBean.getCompleteTotalSize() - courseWareTotalSize;
                            myDownCompleteAdapter.getIndexBean(index).setCompleteTotalNum(totalCompleteNum);
                            myDownCompleteAdapter.getIndexBean(index).setCompleteTotalSize(courseTotalSize);
                            // Only the in-memory bean changes here; the database is not read
                            // again.
                            myDownCompleteAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                // 重新加载全部数据
                case CourseDownloadInfoEvent.DownloadInListDownFinish:
                    // Reloads everything from the database so that a newly finished course or file
                    // appears.
                    toGetData();
                    break;
            }

        } catch (Exception e) {

        }
    }
}
