/*
 * Shows one course: it loads course details through the presenter, plays the chosen lesson item in
 * an embedded Aliyun player, tracks and saves viewing progress, and starts and tracks courseware
 * downloads. Data comes in through DetailView, the presenter's view, which binds the tab pager,
 * like and collection state and the cover. It also comes in through event bus handlers: a
 * LessonInfoEvent switches the playing item via startPlay, and a CourseDownloadInfoEvent starts a
 * download or recounts downloads. Once the player is prepared, onRealStart seeks to the recovered
 * position and starts two handler loops. A one-second tick copies the current position into the
 * item's progress, and a five-second loop mirrors that progress into local DaoHelper rows and
 * uploads it silently. Both loops read the shared lessonInfoEvent field, which startPlay replaces
 * only after stopping them.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.CourseDetailItemAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.event.CourseStudyEvent;
import com.cyvanix.wx.event.JifenEvent;
import com.cyvanix.wx.event.LessonInfoEvent;
import com.cyvanix.wx.event.LikeCountEvent;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.model.LessonData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ProgressSaveStatus;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.present.CourseDetailPresent;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.ui.view.imp.ActivityView;
import com.cyvanix.wx.utils.AnimatorTab;
import com.cyvanix.wx.utils.DownloadCourseFileUtil;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.CoursePingFenPopView;
import com.cyvanix.wx.widget.CoverView;
import com.flyco.tablayout.SlidingTabLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 课程详情
*
* */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresent> implements CoursePingFenPopView.PingJiaTiJiaoListener {

    /**
     * Exposes the presenter returned by getP() to code outside the activity.
     */
    public CourseDetailPresent getCourseDetailPresent() {
        return getP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursedetail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @BindView(com.cyvanix.cupleduwx.R.id.tv_task_title)
    TextView tvTask;

    @BindView(R.id.vp_course)
    ViewPager vpProject;
    @BindView(com.cyvanix.cupleduwx.R.id.tab_course)
    SlidingTabLayout tabProject;

    @BindView(R.id.line_root)
    LinearLayout lineRoot;

    @BindView(R.id.vw_space)
    View vwSpace;
    @BindView(R.id.ll_tabout)
    LinearLayout llTab;

    @BindView(R.id.img_like)
    View imgLike;

    @BindView(R.id.img_collection)
    View imgCollection;


    //巨坑:不要使用选中监听，使用页面选中监听。
    private int lastSelect = -1;

    private AnimatorTab animatorTab = new AnimatorTab();

    /**
     * Course details from the last showCourseDetail; null until the first load, and the click
     * handlers return early while it is null.
     */
    private CourseDetailModel courseDetailModel;

    /**
     * View object handed to the presenter in newP; each method applies a presenter result to this
     * activity's widgets, model or lesson list callback.
     */
    public class DetailView extends ActivityView<CourseDetailPresent> {

        public DetailView(BaseActivity activity) {
            super(activity);
        }

        public void showCourseDetail(CourseDetailModel courseDetailModel) {
            // Stored before binding so the click handlers, refreshDragSet and download rows see
            // the loaded course.
            CourseDetailActivity.this.courseDetailModel = courseDetailModel;
            tvTask.setText(courseDetailModel.getTeacherDesc());
            // Tab title animation follows page selection: the newly selected title animates in and
            // the previous one, tracked in lastSelect, animates out.
            vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any exception while animating, such as a missing title view, is swallowed so
                    // it does not escape the pager callback.
                    try {
                        TextView view = tabProject.getTitleView(position);
                        XLog.d("select", view.getText());
                        animatorTab.animatorSelect(view);
                        if (lastSelect != -1) {
                            TextView lastView = tabProject.getTitleView(lastSelect);
                            animatorTab.animatorUnSelect(lastView);
                        }
                        lastSelect = position;
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            CourseDetailItemAdapter courseDetailItemAdapter = new CourseDetailItemAdapter(getSupportFragmentManager(),
                    courseDetailModel);
            vpProject.setAdapter(courseDetailItemAdapter);
            tabProject.setViewPager(vpProject);
            // Opens on the tab at index 1, the second page.
            tabProject.setCurrentTab(1);
            // Nonzero like and collection flags from the server mark the icons selected; the click
            // handlers later send the inverse of this selection.
            imgLike.setSelected(courseDetailModel.getLike() != 0);
            imgCollection.setSelected(courseDetailModel.getCollection() != 0);
            // Course-level drag lock for the seek bar; refreshDragSet replaces it per item when an
            // item starts.
            mAliyunVodPlayerView.getControlView().setUnableDrag(!courseDetailModel.canDragProgress());
            coverView.bindCover(courseDetailModel.getCourseScore(), courseDetailModel.getImage());
            // Kept for the CourseDown row written when a download starts.
            coverImgUrl = courseDetailModel.getImage();
        }

        /**
         * Applies a like result: the icon, the model flag as 1 or 0, and a LikeCountEvent with the
         * course id posted for any subscriber.
         */
        public void setLikeStatus(boolean like) {
            imgLike.setSelected(like);
            courseDetailModel.setLike(like ? 1 : 0);
            BusFactory.getBus().post(new LikeCountEvent(courseDetailModel.getId(), like));
        }

        /**
         * Only the icon changes; unlike setLikeStatus, no model field is updated and no event is
         * posted.
         */
        public void setCollectionStatus(boolean like) {
            imgCollection.setSelected(like);
        }

        /**
         * Shows the score with course wording when isCourse() is true and training wording
         * otherwise, then tries the rating pop, which toShowPingJiaPop limits to one showing.
         */
        public void showFinishToast(SaveProgressResponse response) {
            // 显示完成本节次课程/期培训
            ToastUtil.showCourseFinish(response.getScore(), response.isCourse() ? "恭喜您完成本次课程！" : "恭喜您完成本次培训！");
            toShowPingJiaPop();
        }

        /**
         * Forwards to the registered list callback; with none registered nothing happens.
         */
        public void refreshOneLesson(CatelogBean catelogBean) {
            if (lessonCallBack != null) {
                lessonCallBack.refreshOneLesson(catelogBean);
            }
        }

    }

    /**
     * Lets the lesson list react to playback: refreshOneLesson redraws one item after its progress
     * or playing flag changes, and setCurrentSelect marks the item that is playing on resume. Only
     * one callback is held, and setLessonCallBack replaces it.
     */
    public interface ILessonCallBack {
        //刷新一节课，列表更新
        void refreshOneLesson(CatelogBean catelogBean);

        void setCurrentSelect(CatelogBean catelogBean);
    }

    @BindView(com.cyvanix.cupleduwx.R.id.fr_container)
    FrameLayout reContainer;

    @BindView(com.cyvanix.cupleduwx.R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * Created in initPlayer; onDestroy calls stopListen on it, so initPlayer must have run before
     * the activity is destroyed.
     */
    private ScreenStatusController mScreenStatusController = null;

    private ILessonCallBack lessonCallBack;


    /**
     * Holds the activity weakly so the player's reference to this listener does not keep a
     * destroyed activity alive; a completion arriving after the activity is collected is dropped.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<CourseDetailActivity> activityWeakReference;

        public MyCompletionListener(CourseDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            XLog.d("finish", "播放完成====");

            CourseDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Forwards the player's prepared callback to the activity's onPrepared, which starts progress
     * tracking; it keeps a plain reference to the activity.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private CourseDetailActivity activityWeakReference;

        public MyPrepareListener(CourseDetailActivity activity) {
            activityWeakReference = activity;
        }

        @Override
        public void onPrepared() {
            XLog.d("PlayControl", "onPrepared   外部");
            if (activityWeakReference != null) {
                activityWeakReference.onPrepared();
            }
        }
    }

    /**
     * Clears isFirst on rendering start, but only while the activity is still reachable through
     * the weak reference.
     */
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private boolean isFirst = true;
        private WeakReference<CourseDetailActivity> activityWeakReference;

        public MyFrameInfoListener(CourseDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            CourseDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                isFirst = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar made translucent after super.onCreate, then the one-second tick body is
        // installed before any playback can start it.
        QMUIStatusBarHelper.translucent(this);
        initSaveProgress();
    }

    /**
     * Installs the body of the one-second CalculateProgress tick; it must run before onRealStart
     * calls calculateProgress.start, since the tick calls the stored runnable directly.
     */
    private void initSaveProgress() {
        calculateProgress.setRunnable(new Runnable() {
            @Override
            public void run() {
                int position = mAliyunVodPlayerView.getCurrentPosition();
                // Position 0 counts as nothing played yet, so a freshly loaded source does not
                // overwrite saved progress with zero.
                if (position == 0) {
                    return;
                }
                XLog.d("Progress", "进度显示" + position);
                // lessonInfoEvent is read on each tick, so the tick always updates whichever item
                // startPlay installed last.
                handleProgress.saveNewestProgress(position, lessonInfoEvent);
            }
        });
    }

    /**
     * Matches devices by Build.DEVICE; && binds tighter than ||, so the last two device names
     * count only when Build.MANUFACTURER matches as well. Matching devices skip the landscape
     * fullscreen flags in updatePlayerViewMode.
     */
    private boolean isStrangePhone() {
        return Build.DEVICE.equalsIgnoreCase("mx5") ||
                Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
                Build.DEVICE.equalsIgnoreCase("Z00A_1") ||
                Build.DEVICE.equalsIgnoreCase("hwH60-L02") ||
                Build.DEVICE.equalsIgnoreCase("hermes") ||
                Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")
                || Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu");
    }


    /**
     * Sets up the player before course details arrive, since showCourseDetail uses coverView and
     * the player's control view. It overlays the cover, turns off the orientation watchdog, keeps
     * the screen on and hides the control bar until startPlay shows it.
     */
    private void initPlayer() {
        // The CoverView wraps the player's cover container and is added to it at full width and
        // height.
        coverView = new CoverView(this, this.mAliyunVodPlayerView.getCoverView());
        mAliyunVodPlayerView.getCoverView().addView(coverView.getCoverView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        mAliyunVodPlayerView.setForbidOrientationWatchDog(true);
        mAliyunVodPlayerView.getControlView().show();
        mAliyunVodPlayerView.getControlView().setCoverModel(true);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/test_save_cache";
        // The playback cache lives in test_save_cache under external storage, bounded by the given
        // limits of 3600 seconds and 300 MB.
        mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        mAliyunVodPlayerView.setCirclePlay(false);
        // The prepared callback drives onRealStart and the completion callback drives
        // onCompletion.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.disableNativeLog();

        // Screen on and off callbacks are empty; the controller listens from startListen here
        // until stopListen in onDestroy.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        mScreenStatusController.startListen();
        // The control bar stays hidden until startPlay enables it for a real item.
        mAliyunVodPlayerView.setControlBarCanShow(false);
    }

    /**
     * Course id from the "cid" extra in initData; it is the course key for presenter calls and for
     * local download and progress rows.
     */
    int mLessonID;
    String mInitSec;
    LessonData mLdata;
    private CoverView coverView;

    /**
     * Builds a URL source from the mediaUrl and lessonName extras and sets it to autoplay; the
     * lessonID extra overwrites mLessonID, and a missing InitialPlaybackTime becomes "0".
     */
    private void setPlaySource() {
        mLessonID = getIntent().getIntExtra("lessonID", 0);
        mInitSec = getIntent().getStringExtra("InitialPlaybackTime");
        if (mInitSec == null) {
            mInitSec = "0";
        }

        String mMediaUrl = getIntent().getStringExtra("mediaUrl");
        String mLessonName = getIntent().getStringExtra("lessonName");
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(mMediaUrl);
        urlSource.setTitle(mLessonName);
        mAliyunVodPlayerView.setLocalSource(urlSource);
        mAliyunVodPlayerView.setAutoPlay(true);
    }

    @Override
    public void getNetData() {
        // Requests course details for mLessonID; the presenter reports back through DetailView.
        getP().getListData1(mLessonID);
    }

    /**
     * Launch helper that passes the id as the "cid" extra read in initData, which falls back to 0
     * when the extra is absent.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("cid", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLessonID = getIntent().getIntExtra("cid", 0);
        Log.e("mLessonID =====", "=== " + mLessonID);
        // initPlayer runs before getNetData so the cover and control view exist when the details
        // come back.
        initClick();
        initPlayer();
        getNetData();
    }

    private void initClick() {
        // The download badge opens the cache center on its in-progress tab, but only after course
        // details have loaded.
        line_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseDetailModel == null) {
                    return;
                }

                Intent intent = new Intent(CourseDetailActivity.this, MyCacheCenterActivity.class);
                intent.putExtra(MyCacheCenterActivity.MyCacheCenterSelect, MyCacheCenterActivity.Is_Download_Ing);
                startActivity(intent);
            }
        });

    }

    /**
     * Built during construction with this activity, so newP can hand it to the presenter.
     */
    private DetailView detailView = new DetailView(this);

    @Override
    public CourseDetailPresent newP() {
        return new CourseDetailPresent(detailView);
    }

    /**
     * The player's prepared callback runs the full start sequence.
     */
    private void onPrepared() {
        onRealStart();
    }

    /**
     * Holds the progress rules without state of its own; each method takes the event it works on.
     */
    private HandleProgress handleProgress = new HandleProgress();

    /**
     * Runs once the new source is prepared. It stores the duration in seconds, seeks to the
     * recovered position and starts the one-second tick. It starts the five-second upload loop
     * only when the item is not already finished. It expects lessonInfoEvent to be set, as
     * startPlay does before the source prepares.
     */
    private void onRealStart() {

        handleProgress.saveVideoDuration(mAliyunVodPlayerView.getDuration(), lessonInfoEvent);
        handleProgress.recoverProgress(mAliyunVodPlayerView, lessonInfoEvent);
        //计算进度
        calculateProgress.start();
        if (!lessonInfoEvent.data.getCatelogBean().getProgressSaveStatus().isFinish()) {
            progressUploadControl.startTimerUpProgress();
        } else {
            XLog.d("Progress", "当前是已经学习完成的课件，不在开启上传进度");
        }

        // Posts a JifenEvent with 2 and the course id each time an item starts.
        BusFactory.getBus().post(new JifenEvent(2, mLessonID));
    }

    private ProgressUploadControl progressUploadControl = new ProgressUploadControl();

    /**
     * Five-second loop on the lifecycle handler that mirrors the current item's progress into the
     * local table and saves it to the server without UI. Both start and stop clear every pending
     * callback and message on that handler, not just this runnable.
     */
    private class ProgressUploadControl implements Runnable {
        private void startTimerUpProgress() {
            getLifeHandler().removeCallbacksAndMessages(null);
            getLifeHandler().postDelayed(this, 5000);
        }

        private void stopTimerUpProgress() {
            getLifeHandler().removeCallbacksAndMessages(null);
        }

        @Override
        public void run() {
            // Reposting comes before the early returns, so the loop keeps running while nothing
            // plays and resumes saving once a position exists.
            getLifeHandler().postDelayed(this, 5000);
            XLog.d("life", "循环");
            int position = mAliyunVodPlayerView.getCurrentPosition();

            // No current item or a zero position means there is nothing to save this round.
            if (lessonInfoEvent == null || position == 0) {
                XLog.d("life", "没有正在播放的视频----------不需要保存");
                return;
            }
            CatelogBean catelogBean = lessonInfoEvent.data.getCatelogBean();
            if (!getP().needSaveProgress(lessonInfoEvent.data.getCatelogBean())) {
                XLog.d("life", "不是最新的状态-----------不需要保存");
                return;
            }
            // Duration in whole seconds, for example 180000 ms becomes 180.
            catelogBean.getProgressSaveStatus().setDuration(mAliyunVodPlayerView.getDuration()/1000);


            try {


                Log.e("更新" ,
                        "课程ID：" + mLessonID
                        + "  课件ID：" + catelogBean.getId()
                        + "  是否完成：" + catelogBean.getProgressSaveStatus().isFinish
                        + "  当前进度：" + catelogBean.getProgressSaveStatus().getCurrentPlayProgress());

                // A non-numeric item id makes parseInt throw; that and any database error land in
                // the empty catch below, so the server save at the end still runs.
                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(mLessonID, Integer.parseInt(catelogBean.getId()));

                if (courseWareDown == null) {
                    courseWareDown = new CourseWareDown();
                }
                courseWareDown.setCid(mLessonID);
                courseWareDown.setKjId(Integer.parseInt(catelogBean.getId()));
                // The local finish flag is 2 for finished and 1 otherwise; playInfoChange and
                // handleCourseDownload read 2 as finished.
                if (catelogBean.getProgressSaveStatus().isFinish) {
                    courseWareDown.setIsFinish(2);
                } else {
                    courseWareDown.setIsFinish(1);
                }
                courseWareDown.setRate(catelogBean.getProgressSaveStatus().getCurrentPlayProgress());
                DaoHelper.insertCourseWareDown(courseWareDown);

            }catch (Exception ex){

            }

            // Saves silently with the duration in seconds and refreshes the item through the
            // presenter.
            getP().saveProgressSilentAndRefreshItem(catelogBean, mLessonID, mAliyunVodPlayerView.getDuration()/1000, true);
        }
    }

    /**
     * Static, so all instances share it. playInfoChange sets it when the local row says finished
     * but the server item is not complete. recoverProgress consumes it once, seeking near the end
     * instead of to the saved time.
     */
    private static boolean isLocalFinishAndNetNoFinish = false;

    /**
     * On playback end it clears the playing flag and marks the item finished locally and in the
     * list. When the presenter says a save is needed, it saves and reports the result in a toast.
     */
    private void onCompletion() {
        XLog.d("status", "onCompletion");
        if (lessonInfoEvent != null) {
            lessonInfoEvent.data.getCatelogBean().getProgressSaveStatus().setPlaying(false);
            handleProgress.finishStudy(lessonInfoEvent, lessonCallBack);
            if (!getP().needSaveProgress(lessonInfoEvent.data.getCatelogBean())) {
                XLog.d("life", "不需要保存");
                return;
            }

            // retry(3) resubscribes up to three more times after an error before onFail shows the
            // error message.
            getP().saveProgressAndRefreshItem(lessonInfoEvent.data.getCatelogBean(), mLessonID, mAliyunVodPlayerView.getDuration()/1000, true)
                    .retry(3)
                    .subscribe(new ApiBaseSubscriber<MsgBaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            toast(error.getMessage());
                        }

                        @Override
                        protected void onSuccess(MsgBaseModel data) {
                            toast("本章节已学完");
                        }
                    });
        }
    }

    /**
     * When first is true it runs the same start sequence as onPrepared, then parses timing entries
     * from the player's debug info, where a non-numeric entry makes parseDouble throw.
     */
    private void onFirstFrameStart(boolean first) {
        XLog.d("PlayControl", "onFirstFrameStart   外部");
        if (first) {
            onRealStart();
            XLog.d("PlayControl", "onFirstFrameStart   进入");

        }
        final Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        double createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = Double.parseDouble(time);
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            double openPts = Double.parseDouble(time);
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            double findPts = Double.parseDouble(time);
        }
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            double openPts = Double.parseDouble(time);
        }
        XLog.d("status", "onFirstFrameStart");
    }

    private void onStopped() {
        XLog.d("status", "onStopped");
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * Id of the item whose local and server progress were last merged, so the merge runs once per
     * change of item rather than on each repeated event.
     */
    private String beforeKjId = "";
    /**
     * Ltype of the item started last; toShowPingJiaPop offers rating only when it is 2.
     */
    private int mLType = 0;

    /*
     *
     * 切换课件通知
     *
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playInfoChange(LessonInfoEvent event) {
        Log.e("收到播放相关的 课时信息通知：", "playInfoChange");
        //时间对比
        try {

            // The flag is cleared for every event so a value left from another item is not applied
            // to this one.
            isLocalFinishAndNetNoFinish = false;
            // Only a new item id triggers the comparison of the local row with the server item.
            if (!TextUtils.equals(beforeKjId, event.data.getCatelogBean().getId())) {
                beforeKjId = event.data.getCatelogBean().getId();

                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(mLessonID, Integer.parseInt(event.data.getCatelogBean().getId()));

                Log.e("课程、课件ID ", "课程ID：" + mLessonID + "；课件ID：" + event.data.getCatelogBean().getId());

                if (courseWareDown != null) {
                    // The local row is finished (2) but the server item is not: the server time is
                    // kept and the flag makes recoverProgress jump near the end.
                    if (courseWareDown.getIsFinish() == 2 && !event.data.getCatelogBean().isCompleteFinish()) {
                        Log.e("学习状态", "本地记录是学完状态，接口数据是未学完状态");
                        isLocalFinishAndNetNoFinish = true;
                    } else {
                        Log.e("时间对比 ", "本地记录时间：" + courseWareDown.getRate() + "；接口数据记录时间：" + event.data.getCatelogBean().getLessonTimed());
                        // Otherwise the larger time wins in both places: local 120 with server 90
                        // sets the event to 120, and local 60 with server 90 writes 90 back to the
                        // row.
                        if (courseWareDown.getRate() > event.data.getCatelogBean().getLessonTimed()) {
                            event.data.getCatelogBean().setLessonTimed(courseWareDown.getRate());
                        } else if (courseWareDown.getRate() < event.data.getCatelogBean().getLessonTimed()) {
                            courseWareDown.setRate((int) event.data.getCatelogBean().getLessonTimed());
                            DaoHelper.insertCourseWareDown(courseWareDown);
                        }
                    }


                }
            }
        } catch (Exception ex) {
            // Merge errors are only logged; the switch of playback below still happens.
            Log.e("处理失败 ", "ex = " + ex);
        }

        // While playing, state 4 calls start and any other state pauses. Then, if the event names
        // the item already loaded, the handler returns without reloading it.
        if (mAliyunVodPlayerView.isPlaying()) {
            int state = mAliyunVodPlayerView.getPlayerState();
            if (state != -1 && state == 4) {
                mAliyunVodPlayerView.start();
            } else {
                mAliyunVodPlayerView.pause();
            }

            if (lessonInfoEvent != null) {
                if (event.data.getCatelogBean().getId().equals(lessonInfoEvent.data.getCatelogBean().getId())) {
                    return;
                }
            }
        }
        // Every other case loads the event's item into the player.
        startPlay(event);
    }

    /**
     * Switches the player to the event's item. It first stops both progress loops so no tick or
     * upload pairs one item's position with another. It then sets the new URL source with
     * autoplay, installs the event as lessonInfoEvent and applies the item's drag rule.
     * onRealStart restarts the loops once the source is prepared.
     */
    private void startPlay(LessonInfoEvent event) {
        mLType = event.data.getCatelogBean().getLtype();

        calculateProgress.stop();
        progressUploadControl.stopTimerUpProgress();
        mLdata = event.data;
        mAliyunVodPlayerView.setControlBarCanShow(true);
        // Audio mode is chosen per item.
        mAliyunVodPlayerView.setPlayAudio(event.data.getCatelogBean().isAudio());
        mAliyunVodPlayerView.getControlView().setCoverModel(false);
        boolean isAutoPlay = true;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(mLdata.getlMediaUrl());
        urlSource.setTitle(mLdata.getlName());
        mAliyunVodPlayerView.setLocalSource(urlSource);
        mAliyunVodPlayerView.setAutoPlay(isAutoPlay);
        lessonInfoEvent = event;

        refreshDragSet(event.data.getCatelogBean());
        this.mAliyunVodPlayerView.getControlView().controlMultiplePlayShow(true);
        // Marks the item as studied and reports it to the presenter.
        event.data.getCatelogBean().getProgressSaveStatus().setWeatherStudy(true);
        getP().upDataStudyStatus(event.data.getCatelogBean());

    }


    /**
     * Locks seeking unless the presenter allows dragging for this item within this course.
     */
    public void refreshDragSet(CatelogBean catelogBean) {
        mAliyunVodPlayerView.getControlView().setUnableDrag(!getP().canDragProgress(catelogBean, courseDetailModel));
    }


    /**
     * The item currently loaded in the player; null until the first startPlay, and every progress
     * path reads it.
     */
    private LessonInfoEvent lessonInfoEvent;

    /**
     * Replaces any earlier callback.
     */
    public void setLessonCallBack(ILessonCallBack lessonCallBack) {
        this.lessonCallBack = lessonCallBack;
    }

    /**
     * 课程点赞
     *
     * @param view
     */
    @OnClick(R.id.img_like)
    public void likeCourse(View view) {
        if (courseDetailModel == null) {
            return;
        }
        // Sends the inverse of the current icon state; this method does not change the icon
        // itself.
        getP().courseLike(mLessonID, !imgLike.isSelected());
    }

    /**
     * 课程收藏
     *
     * @param view
     */
    @OnClick(R.id.img_collection)
    public void collection(View view) {
        if (courseDetailModel == null) {
            return;
        }
        // Sends the inverse of the current collection icon state; the icon is not changed here.
        getP().courseCollection(mLessonID, !imgCollection.isSelected());
    }

    @BindView(R.id.course_bottom_ll)
    LinearLayout course_bottom_ll;

    @BindView(R.id.course_detail_bottom_down_num_tv)
    UnreadCountTextView course_detail_bottom_down_num_tv;

    @BindView(R.id.line_down)
    ConstraintLayout line_down;

    /**
     * 聊天
     *
     * @param view
     */
    @OnClick(R.id.img_chat)
    public void chat(View view) {
        if (courseDetailModel == null) {
            return;
        }
        // Opens the opinion screen for this course once details have loaded.
        OpinionActivity.start(view.getContext(), mLessonID);
    }

    /**
     * Set when the rating pop is created, so it appears at most once per activity instance.
     */
    private boolean isShowPingJiaPop = false;

    /**
     * Creates the rating pop and registers this activity as its submit listener; skipped after the
     * first time or when mLType is not 2.
     */
    public void toShowPingJiaPop() {
        if (isShowPingJiaPop || mLType != 2) {
            return;
        }
        isShowPingJiaPop = true;
        coursePingFenPopView = new CoursePingFenPopView(this);
        coursePingFenPopView.setPingJiaTiJiao(this);
    }

    private CoursePingFenPopView coursePingFenPopView;

    /**
     * Receives the five scores and sends them with the stored login token (empty when absent) and
     * the course id, then dismisses the pop.
     */
    @Override
    public void pingJiaResult(int score1, int score2, int score3, int score4, int score5) {
        String token = Sp.getInstance(this).getString("login_token", "");
        getP().toPingJiaCourse(mLessonID, token, score1, score2, score3, score4, score5);
        coursePingFenPopView.myPopDimiss();
    }

    /**
     * Stops the one-second tick and releases the player, nulling the field so onStop and onResume
     * skip it. It stops screen listening and posts CourseStudyEvent when the presenter asks for
     * it.
     */
    @Override
    protected void onDestroy() {
        if (calculateProgress != null) {
            calculateProgress.stop();
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        mScreenStatusController.stopListen();
        if (getP().isNeedPostStudyEvent()) {
            BusFactory.getBus().post(new CourseStudyEvent());
        }
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);

        // The player layout is reapplied on each configuration change.
        updatePlayerViewMode();
    }

    /**
     * Portrait gives the container full width and a 16:9 height, so a 1080 px width gives
     * 1080*9/16 = 607 after truncation, and shows the system UI. Landscape fills the screen, and
     * adds fullscreen and immersive flags except on isStrangePhone devices.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                //设置view的布局，宽高之类
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) reContainer
                        .getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                //设置显示状态栏
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全屏
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                //设置view的布局，宽高之类
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) reContainer
                        .getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * One-second progress tick; its body is set in initSaveProgress.
     */
    private CalculateProgress calculateProgress = new CalculateProgress();

    /**
     * A Handler that is also its own runnable; the no-argument Handler uses the constructing
     * thread's looper, here the main thread. start removes any pending post first so only one
     * chain runs, and run reposts itself before calling the body to keep a one-second period.
     */
    public static class CalculateProgress extends Handler implements Runnable {
        private Runnable runnable;

        @Override
        public void run() {
            postDelayed(this, 1000);
            runnable.run();
        }

        public void start() {
            removeCallbacks(this);
            postDelayed(this, 1000);
        }

        public void stop() {
            removeCallbacks(this);
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }

    private static class HandleProgress {

        /**
         * Turns milliseconds into whole seconds, so 65432 ms gives 65, and writes them to both the
         * item's lessonTimed and its save status; a null event does nothing.
         */
        private void saveNewestProgress(int position, LessonInfoEvent lessonInfoEvent) {
            if (lessonInfoEvent != null) {
                int watchTime = position / 1000;
                Log.e("saveNewestProgress = ",""+watchTime);
                XLog.d("setProgres", watchTime);
                CatelogBean catelogBean = lessonInfoEvent.data.getCatelogBean();
                ProgressSaveStatus progressSaveStatus = catelogBean.getProgressSaveStatus();
                catelogBean.setLessonTimed(watchTime);
                progressSaveStatus.upCurrentPlayProgress(watchTime);
            }
        }

        /**
         * Seeks only when the item is not marked study-finished. With a nonzero duration and the
         * static flag set, it seeks ten seconds before the end and clears the flag: 300000 ms
         * gives 300 s and a seek to 290000 ms. Otherwise it seeks to lessonTimed seconds times
         * 1000, so 125 gives 125000.
         */
        private void recoverProgress(AliyunVodPlayerView mAliyunVodPlayerView,
                                     LessonInfoEvent lessonInfoEvent) {


            if (lessonInfoEvent == null) {
                return;
            }
            if (!lessonInfoEvent.data.getCatelogBean().isStudyFinish()) {

                int tTime = mAliyunVodPlayerView.getDuration() / 1000;
                Log.e("recoverProgress ", "tTime = "  + tTime + "；isLocalFinishAndNetNoFinish = " + isLocalFinishAndNetNoFinish);
                if (tTime != 0 && isLocalFinishAndNetNoFinish) {
                    tTime = tTime - 10;
                    isLocalFinishAndNetNoFinish = false;
                    mAliyunVodPlayerView.seekTo(tTime * 1000);
                } else {
                    mAliyunVodPlayerView.seekTo((int) lessonInfoEvent.data.getCatelogBean().getLessonTimed() * 1000);
                }


            }
        }

        /**
         * Stores the duration in whole seconds; a null event is ignored.
         */
        private void saveVideoDuration(int duration, LessonInfoEvent lessonInfoEvent) {
            if (lessonInfoEvent == null) {
                return;
            }
            lessonInfoEvent.data.getCatelogBean().getProgressSaveStatus().setDuration(duration / 1000);
        }

        /*
         *
         *
        *
        * 学完修改状态
        * */
        private void finishStudy(LessonInfoEvent lessonInfoEvent, ILessonCallBack lessonCallBack) {
            // The row is keyed by the event's course id and parsed item id; parseInt throws
            // NumberFormatException on a non-numeric id, which reaches onCompletion. An existing
            // row is set to finished (2), and a missing row is not created.
            CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(lessonInfoEvent.data.getKechengId(), Integer.parseInt(lessonInfoEvent.data.getlId()));
            if (courseWareDown != null) {
                courseWareDown.setIsFinish(2);
                DaoHelper.insertCourseWareDown(courseWareDown);
            }
            // Marks the item finished in memory, then lets the list redraw it.
            lessonInfoEvent.data.getCatelogBean().getProgressSaveStatus().finishVideoStudy();
            if (lessonCallBack != null) {
                lessonCallBack.refreshOneLesson(lessonInfoEvent.data.getCatelogBean());
            }
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground; the progress loops keep their
     * schedules.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mAliyunVodPlayerView.pause();
        int playPr = mAliyunVodPlayerView.getCurrentPosition() / 1000;
        Log.e("MainActivity", "onPause");
    }


    /**
     * All toasts from this activity are shown centered through ToastUtil.
     */
    @Override
    public void toast(String value) {
        ToastUtil.showCenterBlack(value);
    }

    /**
     * Performs the same binding as DetailView.showCourseDetail, without the try around the tab
     * animation and without storing coverImgUrl.
     */
    public void showCourseDetail(CourseDetailModel courseDetailModel) {
        this.courseDetailModel = courseDetailModel;
        tvTask.setText(courseDetailModel.getTeacherDesc());
        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TextView view = tabProject.getTitleView(position);
                XLog.d("select", view.getText());
                animatorTab.animatorSelect(view);
                if (lastSelect != -1) {
                    TextView lastView = tabProject.getTitleView(lastSelect);
                    animatorTab.animatorUnSelect(lastView);
                }
                lastSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CourseDetailItemAdapter courseDetailItemAdapter = new CourseDetailItemAdapter(getSupportFragmentManager(),
                courseDetailModel);
        vpProject.setAdapter(courseDetailItemAdapter);
        tabProject.setViewPager(vpProject);
        tabProject.setCurrentTab(1);
        imgLike.setSelected(courseDetailModel.getLike() != 0);
        imgCollection.setSelected(courseDetailModel.getCollection() != 0);
        mAliyunVodPlayerView.getControlView().setUnableDrag(!courseDetailModel.canDragProgress());
        coverView.bindCover(courseDetailModel.getCourseScore(), courseDetailModel.getImage());
    }

    /**
     * Activity-level equivalents of the DetailView methods, acting on the same widgets and
     * callback.
     */
    public void refreshOneLesson(CatelogBean catelogBean) {
        if (lessonCallBack != null) {
            lessonCallBack.refreshOneLesson(catelogBean);
        }
    }

    public void showFinishToast(SaveProgressResponse response) {
        ToastUtil.showCourseFinish(response.getScore(), response.isCourse() ? "恭喜您完成本次课程！" : "恭喜您完成本次培训！");
        toShowPingJiaPop();
    }

    public void setLikeStatus(boolean like) {
        imgLike.setSelected(like);
        courseDetailModel.setLike(like ? 1 : 0);
        BusFactory.getBus().post(new LikeCountEvent(courseDetailModel.getId(), like));
    }

    public void setCollectionStatus(boolean like) {
        imgCollection.setSelected(like);
    }

    /**
     * Reapplies the layout for the current orientation, resumes the player and re-marks the
     * playing item. It also rebinds listeners to downloads still running and recounts downloads
     * from storage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            onResumeStatusRefresh();
        }

        updateDownListener();
        getDownNum();

    }

    /**
     * The player stops first, then the current item's playing flag is cleared in the list.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
            onStopStatusRefresh();
        }

    }

    /**
     * Runs after the player's onStop and marks the current item as not playing.
     */
    private void onStopStatusRefresh() {
        if (lessonInfoEvent != null) {
            CatelogBean catelogBean = lessonInfoEvent.data.getCatelogBean();
            catelogBean.getProgressSaveStatus().setPlaying(false);
            detailView.refreshOneLesson(catelogBean);
        }
    }

    /**
     * Acts only when the player reports playing: sets the playing flag, redraws the item and
     * selects it in the list.
     */
    private void onResumeStatusRefresh() {
        if (mAliyunVodPlayerView.isPlaying()) {
            if (lessonInfoEvent != null) {
                CatelogBean catelogBean = lessonInfoEvent.data.getCatelogBean();
                catelogBean.getProgressSaveStatus().setPlaying(true);
                detailView.refreshOneLesson(catelogBean);
                if (lessonCallBack != null) {
                    lessonCallBack.setCurrentSelect(catelogBean);
                }
            }
        }
    }


    /*
     *
     * 下载课件
     * */

    private int tempDownId = 0;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCourseDownload(CourseDownloadInfoEvent event) {
        if (event == null) {
            return;
        }
        try {
            /*
             * 1 单个下载添加课件开始下载
             * 3 刷新下载数量
             * */
            int flag = event.getFlag();
            CourseDownloadEventData eventData = event.getData();
            switch (flag) {
                case CourseDownloadInfoEvent.ToDownloadCourseWare:
                    // Counted before anything can fail; the catch block below counts it back down.
                    totalDownCourseWareNum++;
                    /*
                     *
                     * 开启下载任务
                     * */
                    //课程ID
                    int courseId = eventData.getCourseId();
                    //课件ID
                    int kjId = eventData.getKejianId();
                    String downloadUrl = eventData.getDownloadMetUrl();

                    int kjType = eventData.getKejianType();

                    Log.e("进行下载操作 ", "课程ID：" + courseId + "；课件ID：" + kjId);

                    // Course 12 with item 34 gives Class_Cache_Path followed by "12_34.met"; the
                    // catch block rebuilds the same path to delete files.
                    String localPath = Constant.Class_Cache_Path + courseId + "_" + kjId + ".met";

                    int downloadId = FileDownloader.getImpl().create(downloadUrl)
                            .setPath(localPath)
                            .setCallbackProgressTimes(Constant.DownloadCallbackProgressTimes)
                            .setMinIntervalUpdateSpeed(Constant.DownloadMinIntervalUpdateSpeed)
                            .setListener(getCurrentDownListener(kjId))
                            .start();
                    /*
                     *
                     *
                     *
                     * 记录
                     * */
                    tempDownId = downloadId;
                    // The user name (empty when absent) goes into both the course row and the item
                    // row.
                    String userName = Sp.getInstance(this).getString("login_user", "");

                    // The course row is created once with name, user and cover, using empty
                    // strings when these are not known yet; an existing row only gets a new
                    // createTime.
                    CourseDown courseD = DaoHelper.getCourseDataByCourseId(courseId);
                    if (courseD == null) {
                        courseD = new CourseDown();
                        courseD.setCid(courseId);
                        courseD.setUsername(userName);
                        if (courseDetailModel != null) {
                            courseD.setCname(courseDetailModel.getName());
                        } else {
                            courseD.setCname("");
                        }
                        courseD.setCreateTime(System.currentTimeMillis());
                        if (TextUtils.isEmpty(coverImgUrl)) {
                            courseD.setImage("");
                        } else {
                            courseD.setImage(coverImgUrl);
                        }

                        DaoHelper.insertCourseDown(courseD);
                    } else {
                        courseD.setCreateTime(System.currentTimeMillis());
                        DaoHelper.insertCourseDown(courseD);
                    }

                    CourseWareDown courseWareD = DaoHelper.getCourseWareDataById(courseId, kjId);
                    if (courseWareD == null) {
                        courseWareD = new CourseWareDown();
                    }
                    courseWareD.setCid(courseId);
                    courseWareD.setKjId(kjId);
                    courseWareD.setUsername(userName);
                    courseWareD.setLocalPath(Constant.Class_Cache_Path);
                    courseWareD.setVid(courseId + "_" + kjId);
                    courseWareD.setFileName(eventData.getKejianName());
                    courseWareD.setUrl(eventData.getKejianLessonUrl());
                    courseWareD.setLastStateTime(System.currentTimeMillis());
                    // The stored status is read back from FileDownloader for the new task id and
                    // path.
                    int state = FileDownloader.getImpl().getStatus(downloadId, localPath);
                    courseWareD.setDownloadStatus(state);
                    courseWareD.setDownloadId(downloadId);
                    courseWareD.setDownloadUrl(downloadUrl);
                    courseWareD.setType(kjType);
                    /*
                     *
                     *
                     * 进度取本地与最新进度中的较大值
                     * */
                    int localRate = courseWareD.getRate();
                    int newestPressRate = eventData.getProgress();
                    // Local 200 with event 150 stays 200; local 0 with event 150 becomes 150.
                    if (newestPressRate > localRate) {
                        courseWareD.setRate(newestPressRate);
                    }

                    /*
                     *
                     * 完成状态
                     * 如果本地保存的已经是完成状态，则保持完成状态
                     * */
                    if (courseWareD.getIsFinish() == 2) {
                        courseWareD.setIsFinish(2);
                    } else {
                        courseWareD.setIsFinish(eventData.getIsStudyFinish());
                    }

                    DaoHelper.insertCourseWareDown(courseWareD);
                    showDownNum();

                    // Reset once the rows are saved, so tempDownId is nonzero only while a failure
                    // in this block would need to clear the task just started.
                    tempDownId = 0;

                    Log.e("创建下载成功 ", "已添至下载队列，请前往缓存中心查看");
                    toast("已添至下载队列，请前往缓存中心查看");

                    // The list refresh is posted only when nothing is playing.
                    if (!mAliyunVodPlayerView.isPlaying()) {
                        BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.ToRefreshCourseWareList, null));
                    }

                    break;
                case CourseDownloadInfoEvent.UpdateCourseWareDownNum:
                    getDownNum();
                    break;
            }
        } catch (Exception ex) {
            /*
             *
             * 当前创建并添加到下载失败，继续下载下一个
             * */
            Log.e("处理课程下载事件异常", "异常信息：" + ex);

            // On any failure it refreshes the list, undoes the count and shows a toast. It then
            // deletes the partial and target files and clears the task record, ignoring errors
            // during cleanup.
            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.ToRefreshCourseWareList, null));

            totalDownCourseWareNum--;
            showDownNum();
            toast("下载失败，请稍后再试");
            try {
                CourseDownloadEventData eventData = event.getData();

                int courseId = eventData.getCourseId();
                int kjId = eventData.getKejianId();

                String localPath = Constant.Class_Cache_Path + courseId + "_" + kjId + ".met";

                File old_temp_file = new File(FileDownloadUtils.getTempPath(localPath));
                if (old_temp_file.exists()) {
                    old_temp_file.delete();
                }
                File old_file = new File(localPath);
                if (old_file.exists()) {
                    old_file.delete();
                }

                // tempDownId is 0 when creating or starting the task failed, and the new id when
                // the failure came after start.
                FileDownloader.getImpl().clear(tempDownId, localPath);
            } catch (Exception e) {

            }


        }

    }

    /**
     * Badge count: getDownNum reloads it, each started download raises it, and completion or a
     * failed start lowers it; showDownNum clamps negatives to 0.
     */
    private int totalDownCourseWareNum = 0;

    
    /*
     *
     * 获取下载数量
     * */
    private void getDownNum() {
        // The stored count is replaced by the number in progress reported by
        // DownloadCourseFileUtil.
        totalDownCourseWareNum = DownloadCourseFileUtil.getAllCurrentDownloadCourseNum();
        showDownNum();
    }

    /*
     *
     * 显示下载数量
     * */
    private void showDownNum() {


        // A count of 0 or less hides the badge and resets it to 0; 7 shows "7" and 150 shows
        // "99+".
        if (totalDownCourseWareNum <= 0) {
            totalDownCourseWareNum = 0;
            course_detail_bottom_down_num_tv.setVisibility(View.GONE);
        } else {
            String downLoadNum = totalDownCourseWareNum + "";
            if (totalDownCourseWareNum > 99) {
                downLoadNum = "99+";
            }
            course_detail_bottom_down_num_tv.setUnReadTextSize(10);
            course_detail_bottom_down_num_tv.setVisibility(View.VISIBLE);
            course_detail_bottom_down_num_tv.setText(downLoadNum);
        }
    }

    private HashMap<Integer, FileDownloadSampleListener> downListenerHM = new HashMap<>();


    /**
     * Returns a new listener per call, capturing the item id and looking rows up with mLessonID as
     * the course id. connected writes status 2 and the total size, error writes -1, warn writes
     * -4, and completed only lowers the badge count. Missing rows are skipped, and pending,
     * progress and paused do nothing.
     */
    private FileDownloadListener getCurrentDownListener(int kejianId) {
        FileDownloadListener fileDownloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(mLessonID, kejianId);

                if (courseWareDown != null) {
                    courseWareDown.setDownloadStatus(2);
                    courseWareDown.setLastStateTime(System.currentTimeMillis());
                    courseWareDown.setTotalFileSize(task.getSmallFileTotalBytes());
                    DaoHelper.insertCourseWareDown(courseWareDown);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                totalDownCourseWareNum--;
                showDownNum();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(mLessonID, kejianId);
                if (courseWareDown != null) {
                    courseWareDown.setDownloadStatus(-1);
                    courseWareDown.setLastStateTime(System.currentTimeMillis());
                    DaoHelper.insertCourseWareDown(courseWareDown);
                }

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(mLessonID, kejianId);
                if (courseWareDown != null) {
                    courseWareDown.setDownloadStatus(-4);
                    courseWareDown.setLastStateTime(System.currentTimeMillis());
                    DaoHelper.insertCourseWareDown(courseWareDown);
                }
            }
        };
        return fileDownloadListener;

    }

    /**
     * Covers this course's rows whose status is not -3, with a local path and a nonzero download
     * id. For each, it finds the live task in FileDownloadList and binds a new listener, setting
     * it when the task has none and replacing it otherwise. Tasks no longer in the list get none,
     * and any exception ends the pass silently.
     */
    private void updateDownListener() {
        try {
            List<CourseWareDown> courseWareDownList = DaoHelper.getAllCourseWareDownByCourseId(mLessonID);
            if (courseWareDownList != null && courseWareDownList.size() > 0) {
                CourseWareDown courseWareDown;
                for (int i = 0; i < courseWareDownList.size(); i++) {
                    courseWareDown = courseWareDownList.get(i);
                    if (courseWareDown.getDownloadStatus() != -3) {
                        if (!TextUtils.isEmpty(courseWareDown.getLocalPath())) {
                            if (courseWareDown.getDownloadId() != 0) {
                                /*
                                 *
                                 * 用于更新替换监听：状态不是-3且存在下载任务时，都可以更新监听
                                 * 		1：如果下载任务已清理，则无监听绑定
                                 * 		2：如果下载任务未清理，走此逻辑，更新监听
                                 *  */
                                int kjid = courseWareDown.getKjId();
                                int downloadId = courseWareDown.getDownloadId();

                                // Returns the task only while FileDownloadList still holds it; a
                                // null result leaves the row without a listener.
                                BaseDownloadTask downloadTask = (BaseDownloadTask) FileDownloadList.getImpl().get(downloadId);
                                if (downloadTask != null) {
                                    FileDownloadListener fileDownloadListener = getCurrentDownListener(kjid);
                                    if (downloadTask.getListener() == null) {
                                        downloadTask.setListener(fileDownloadListener);
                                    } else {
                                        FileDownloader.getImpl().replaceListener(downloadId, fileDownloadListener);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Course image from DetailView.showCourseDetail, written into new CourseDown rows; an empty
     * string is stored when it is unset.
     */
    private String coverImgUrl;
}
