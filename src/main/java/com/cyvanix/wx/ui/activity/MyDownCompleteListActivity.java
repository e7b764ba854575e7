/*
 * Shows the fully downloaded courseware of one course, read from the local database, and lets the
 * user swipe a row to delete it. The course id arrives as an int intent extra. initData builds the
 * list only when the course record and at least one finished ware exist, and getListDataAndShow
 * turns each CourseWareDown into a row bean. A delete removes the row, the .met file, the
 * downloader's record and the database row, then updates the storage figures and posts a
 * CourseDownloadInfoEvent. An event-bus subscriber reloads the rows on a refresh event, and
 * storage use is shown again on every resume.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyDownCompleteListAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.model.MyDownCompleteListItemBean;
import com.cyvanix.wx.present.MyDownCompleteListPresent;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.FileUtils;
import com.liulishuo.filedownloader.FileDownloader;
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

public class MyDownCompleteListActivity extends BaseActivity<MyDownCompleteListPresent> {

    /**
     * Intent extra key for the course id; when the extra is absent the id becomes 0.
     */
    public static String MyDownCompleteList_CourseID = "MyDownCompleteList_CourseID";
    private int courseId;

    @BindView(R.id.down_complete_back_iv)
    ImageView down_complete_back_iv;

    @BindView(R.id.down_complete_title_tv)
    TextView down_complete_title_tv;

    @BindView(R.id.down_complete_list_rv)
    SwipeMenuRecyclerView down_complete_list_rv;

    @BindView(R.id.complete_list_used_size_tv)
    TextView complete_list_used_size_tv;

    @BindView(R.id.complete_list_residue_size_tv)
    TextView complete_list_residue_size_tv;
    private MyDownCompleteListAdapter adapter;

    /**
     * Returning true opts this activity into the base class's event bus handling, through which
     * handleCompleteListEvent is reached.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public MyDownCompleteListPresent newP() {
        return new MyDownCompleteListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The back button is wired before the data checks, so it works even when the list is never
        // built.
        initClick();
        courseId = getIntent().getIntExtra(MyDownCompleteList_CourseID,0);
        CourseDown courseData = DaoHelper.getCourseDataByCourseId(courseId);
        // When the course record or its finished ware are missing, the title is not set, adapter
        // stays null and no swipe handlers are installed.
        if(courseData !=null){
            // -3：已下载完成
            List<CourseWareDown> allWareByCourseId = DaoHelper.getAllAppointStatusWareByCourseId(courseId, -3);
            if(allWareByCourseId !=null && allWareByCourseId.size()>0){
                down_complete_title_tv.setText(courseData.getCname());
                // Starts empty; its rows are filled by getListDataAndShow at the end of this
                // block.
                adapter = new MyDownCompleteListAdapter(this,new ArrayList<MyDownCompleteListItemBean>());
                //设置侧滑删除
                SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                    @Override
                    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                        //左滑菜单
                        SwipeMenuItem deleteItem = new SwipeMenuItem(MyDownCompleteListActivity.this);
                        // One red delete item, 56 dp wide and as tall as the row, on the right
                        // side of each row.
                        deleteItem.setImage(R.mipmap.icon_del_bg_red)
                                .setBackgroundColor(getResources().getColor(R.color.color_ff3a30))
                                .setWidth(DisplayUtil.dip2px(MyDownCompleteListActivity.this,56))
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                        rightMenu.addMenuItem(deleteItem);
                    }
                };
                down_complete_list_rv.setSwipeMenuCreator(mSwipeMenuCreator);
                // 设置侧滑菜单点击监听
                SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                        // The swipe menu is closed before the row is removed.
                        menuBridge.closeMenu();
                        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；
                        // Only one menu item is added, so position 0 is delete.
                        if(menuPosition == 0){
                            //删除课件
                            int kejianId = adapter.getIndexBean(adapterPosition).getKejianId();
                            adapter.deleteIndex(adapterPosition);
                            toDeleteCourseWare(courseId,kejianId);
                        }
                    }
                };
                down_complete_list_rv.setSwipeMenuItemClickListener(mMenuItemClickListener);

                down_complete_list_rv.setAdapter(adapter);
                //开始请求绑定适配器数据
                getListDataAndShow();
            }
        }

    }

    /**
     * Re-reads finished ware (status -3) from the database and replaces the adapter's rows; if
     * none are found, the adapter is not touched and the old rows stay.
     */
    private void getListDataAndShow() {
        //获取数据
        List<CourseWareDown> allWareByCourseId = DaoHelper.getAllAppointStatusWareByCourseId(courseId, -3);
        if(allWareByCourseId != null && allWareByCourseId.size()>0){
            //完全下载完成
            List<MyDownCompleteListItemBean> listBeans = new ArrayList<>();
            for (int i = 0; i < allWareByCourseId.size(); i++) {
                CourseWareDown tempCwd = allWareByCourseId.get(i);
                Log.e("tempCwd = ",""+tempCwd);
                MyDownCompleteListItemBean myDownCompleteListItemBean = new MyDownCompleteListItemBean();
                myDownCompleteListItemBean.setCourseId(tempCwd.getCid());
                myDownCompleteListItemBean.setKejianId(tempCwd.getKjId());
                myDownCompleteListItemBean.setKejianName(tempCwd.getFileName());
                myDownCompleteListItemBean.setRate(tempCwd.getRate());
                myDownCompleteListItemBean.setCompleteTotalSize(tempCwd.getTotalFileSize());
                myDownCompleteListItemBean.setKejianUrl(tempCwd.getUrl());
                myDownCompleteListItemBean.setType(tempCwd.getType());
                // The path is localPath followed by courseId_wareId.met; for example, local path
                // /d/, course 5 and ware 12 give /d/5_12.met, the same name that
                // toDeleteCourseWare removes.
                myDownCompleteListItemBean.setKejianPath(tempCwd.getLocalPath()+tempCwd.getCid()+"_"+tempCwd.getKjId()+".met");
                // For type 1 the finish state is derived: a rate of 0 or less with a stored state
                // other than 2 gives 1, otherwise 2; for example, rate 0 with state 0 gives 1, and
                // rate 30 gives 2. Other types copy the stored state.
                if(tempCwd.getType() == 1){
                    if(tempCwd.getRate()<=0 && tempCwd.getIsFinish() != 2){
                        myDownCompleteListItemBean.setIsFinish(1);
                    }else{
                        myDownCompleteListItemBean.setIsFinish(2);
                    }
                }else{
                    myDownCompleteListItemBean.setIsFinish(tempCwd.getIsFinish());
                }
                listBeans.add(myDownCompleteListItemBean);
            }
            adapter.setData(listBeans);
        }
    }

    private void initClick() {
        down_complete_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Steps run in order: read the record, delete the .met file, clear the downloader entry,
     * delete the database row, refresh the storage text and post the event. Any exception stops
     * the remaining steps silently, and the row already removed from the adapter stays removed.
     */
    private void toDeleteCourseWare(int courseId, int kejianId) {
        try {
            CourseWareDown courseWareData = DaoHelper.getCourseWareDataById(courseId,kejianId);
            CourseDownloadEventData courseDownloadEventData = new CourseDownloadEventData();
            courseDownloadEventData.setCourseId(courseWareData.getCid());
            courseDownloadEventData.setCourseWareSize(courseWareData.getTotalFileSize());

            String filePath = courseWareData.getLocalPath()+courseWareData.getCid()+"_"+courseWareData.getKjId()+".met";
            File downloadFile = new File(filePath);
            if(downloadFile.exists()){
                downloadFile.delete();
            }
            // Also asks FileDownloader to clear its task record for this download id and target
            // path.
            FileDownloader.getImpl().clear(courseWareData.getDownloadId(), filePath);
            DaoHelper.deleteCourseWareDataById(courseId,kejianId);
            Log.e("删除课件","发送通知");
            // Storage figures are refreshed after the file and record are gone.
            setSdCardSize();
            // 4：课件已删除
            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.DeleteKjToRefreshCompletePage,courseDownloadEventData));
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSdCardSize();
    }

    /**
     * Writes the used and free storage strings from FileUtils into the two footer text views.
     */
    private void setSdCardSize() {
        //获取sd卡的使用和剩余空间
        String sizeUse = FileUtils.sdCardUsedSize(this);
        String sizeUnsable = FileUtils.sdCardUsableSize(this);
        complete_list_used_size_tv.setText(sizeUse);
        complete_list_residue_size_tv.setText(sizeUnsable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_complete_list;
    }

    /**
     * Runs on the main thread; only an event whose flag equals ToRefreshCompleteListPage triggers
     * a reload, and any exception during it is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteListEvent(CourseDownloadInfoEvent event) {
        try {
            if(event != null){
                if(event.getFlag() == CourseDownloadInfoEvent.ToRefreshCompleteListPage){
                    //完成下载通知，更新适配器，需要重新初始化一下数据库中的数据，获取所有的课件列表绑定数据
                    getListDataAndShow();
                }
            }
        }catch (Exception e){}
    }
}
