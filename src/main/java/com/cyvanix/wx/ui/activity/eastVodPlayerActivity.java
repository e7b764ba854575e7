/*
 * Plays one lesson video in a landscape-only player screen, taking the ids, start second and media
 * path from the launching Intent. A path ending in ".met" is first turned into a playable copy on
 * a worker thread, by XORing the first 8192 bytes with 5 and appending the rest unchanged. The
 * player is then given that path on the UI thread. Once the player is prepared, it seeks to the
 * saved second, a one-second loop copies the position into the static currentProgress, and a
 * five-second loop writes it to the local database until the lesson is finished. Completion marks
 * the record finished and posts bus events, and pause broadcasts the played and total seconds
 * locally.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.droidlover.xdroidmvp.RxSchedule;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.LockPortraitListener;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.wx.R;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.model.request.SaveCourseProgress;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.widget.loading.DialogManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class eastVodPlayerActivity extends AppCompatActivity {

    /**
     * UI
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Only started in onCreate and stopped in onDestroy; both of its callbacks are empty.
     */
    private ScreenStatusController mScreenStatusController = null;
    /**
     * One-second position sampler. Its Handler is built with the no-argument constructor while the
     * activity is constructed, so it runs on that thread's looper. Its runnable must be set by
     * initSaveProgress before start is called.
     */
    private CalculateProgress calculateProgress = new CalculateProgress();
    /**
     * Five-second loop that copies currentProgress into the local database, posted on the handler
     * from getLifeHandler.
     */
    private ProgressUploadControl progressUploadControl = new ProgressUploadControl();
    private HandleProgress handleProgress = new HandleProgress();

    /**
     * Static, so it is shared with the static HandleProgress class and with any other instance of
     * this activity. It is set from the Intent in setPlaySource and forced to true by finishStudy.
     */
    private static boolean isFinish = false;
    /**
     * Playback position in whole seconds, read by the database loop and by the server save
     * request.
     */
    private static int currentProgress = 0;
    private int keChengId;
    private String mLessonID;
    /**
     * Start position in seconds as text, read from the Intent and defaulting to "0".
     */
    private String mInitSec;

    /**
     * Volatile so that the double-checked locking in getLifeHandler publishes a fully built
     * Handler to other threads.
     */
    private volatile Handler handler;

    private LocalBroadcastManager localBroadcastManager;

    // 需要特殊处理全屏的厂商机型
    private boolean isStrangePhone() {
        return Build.DEVICE.equalsIgnoreCase("mx5")
                || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
    }


    /**
     * Creates the main-looper Handler lazily, once. ProgressUploadControl clears every callback on
     * it before posting, and onDestroy clears it again.
     */
    private Handler getLifeHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加载的时候需要设置成加载的主题
        boolean isStrange = isStrangePhone();
        // setTheme has to run before super.onCreate and setContentView, or the theme will not
        // apply to the inflated views.
        if (!isStrange) {
            setTheme(R.style.AppTheme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        // Registers handlePlayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);


        //强制横向播放
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mAliyunVodPlayerView = findViewById(com.cyvanix.cupleduwx.R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);

        // Path of a cache folder at the root of external storage; the player view writes its
        // playback cache there.
        String test_priority = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // 打开缓存文件缓存功能
        mAliyunVodPlayerView.setPlayingCache(true, test_priority, 60 * 60, 300L);

        // 设置主题样式
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);

        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        // Installs the sampler runnable before any prepare can call calculateProgress.start,
        // because run() calls it without a null check.
        initSaveProgress();
        setPlaySource();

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

        // 设置主题样式
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);

        //保持横屏
        onlyLanscape();
    }


    /**
     * super.onBackPressed finishes the activity, and the player is paused after that.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mAliyunVodPlayerView.pause();
    }

    /**
     * 设置仅仅保持横屏显示，横竖屏的有关设置可以放到这个函数
     */
    private void onlyLanscape() {
        // The player view calls this listener; the lockMode value is ignored. The first three
        // device names only hide the action bar, one device and manufacturer pair is left as it
        // is, and every other device goes fullscreen with immersive sticky bars.
        mAliyunVodPlayerView.setLockPortraitMode(new LockPortraitListener() {
            @Override
            public void onLockScreenMode(int lockMode) {
                if (Build.DEVICE.equalsIgnoreCase("mx5")
                        || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        || Build.DEVICE.equalsIgnoreCase("Z00A_1")) {
                    getSupportActionBar().hide();
                } else {
                    if (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) {
                        // 这里加入美图不需要全屏的机型
                    } else {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        mAliyunVodPlayerView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏status bar
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        );
                    }
                }

                // Runs for every device outside isStrangePhone, so those devices get the
                // fullscreen flags whatever the branch above did.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏status bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }

                // The cast requires the player's parent layout to be a LinearLayout; any other
                // parent throws ClassCastException.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        });
    }

    // ========== =============== 准备播放
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<eastVodPlayerActivity> activityWeakReference;

        public MyPrepareListener(eastVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            eastVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }


    /**
     * recoverProgress seeks to currentProgress in milliseconds unless the lesson is finished; for
     * example, InitialPlaybackTime "95" becomes seekTo(95000). The one-second sampler always
     * starts. The database loop starts only for unfinished lessons, so a lesson opened as finished
     * never saves from here.
     */
    private void onPrepared() {
        Log.e("准备 ", "onPrepared mInitSec = " + mInitSec);
        handleProgress.saveVideoDuration(mAliyunVodPlayerView.getDuration());
        handleProgress.recoverProgress(mAliyunVodPlayerView);
        calculateProgress.start();
        if (!isFinish) {
            progressUploadControl.startTimerUpProgress();
        }
    }

    // ========== =============== 播放完成
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<eastVodPlayerActivity> activityWeakReference;

        public MyCompletionListener(eastVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            eastVodPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private void onCompletion() {
        // A keChengId of 0 is the Intent default and means no course was passed. mLessonID must
        // parse as an int, or Integer.parseInt throws NumberFormatException, which also happens on
        // null.
        if (keChengId != 0)
            handleProgress.finishStudy(keChengId, Integer.parseInt(mLessonID));
    }


    /**
     * Stores the result code and a "message" extra; the caller receives them when the activity
     * finishes.
     */
    private void wrapItUp(int result, String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        setResult(result, intent);
    }

    // ========== =============== 视频首帧展示
    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<eastVodPlayerActivity> activityWeakReference;

        public MyFrameInfoListener(eastVodPlayerActivity activity) {
            activityWeakReference = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onRenderingStart() {
            eastVodPlayerActivity activity = activityWeakReference.get();
        }
    }

    /**
     * Reads four timing entries from the player's debug map. Each is parsed as a double and
     * defaults to 0 when its key is absent; a non-numeric value throws NumberFormatException.
     */
    private void onFirstFrameStart() {

        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        double createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = Double.parseDouble(time);
        }
        double vodPts = 0;
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            vodPts = Double.parseDouble(time);
        }
        double prepaerPts = 0;
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            prepaerPts = Double.parseDouble(time);
        }
        double firstPts = 0;
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            firstPts = Double.parseDouble(time);
        }

    }

    // 在原文件上就地对前 8192 字节做异或还原
    public String RestoreVideo(String old_File) {
        // Returns an empty string for a missing file. Otherwise it returns the same path, even
        // when reading or writing fails. XOR with a fixed byte undoes itself, so a second call
        // turns the header back.
        if (!fileIsExists(old_File))
            return "";

        try {
            RandomAccessFile chEncry = new RandomAccessFile(old_File, "rw");
            byte[] pkgBuff = new byte[8192];
            try {
                chEncry.read(pkgBuff);
                for (int i = 0; i < pkgBuff.length; i++)    // 每个字节与 5 异或
                {
                    pkgBuff[i] ^= (byte) 5;
                }
                // read() left the file pointer at 8192, so without this seek the XORed block would
                // be written after the header instead of over it.
                chEncry.seek(0);
                chEncry.write(pkgBuff);
                chEncry.close();


            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return old_File;
    }

    /**
     * Returns false for a missing path and for any exception; for example, a null path makes the
     * File constructor throw NullPointerException, which is caught here.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Uses the external cache directory when storage is mounted or not removable, and the internal
     * cache otherwise.
     */
    public String getCachePath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    // 解密到缓存目录：前 8192 字节异或还原，其余部分原样追加
    public String DecryptVideonew(String old_File) {
        if (!fileIsExists(old_File))
            return "";

        FileOutputStream outStream = null;
        // The output name is fixed, so each call replaces the previous decrypted copy in the
        // internal cache.
        String new_File = getCacheDir().getPath() + File.separator + "20200222001.mp4";
        File f = new File(new_File);
        try {
            outStream = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            FileInputStream chEncry = new FileInputStream(old_File);
            byte[] pkgBuff;
            pkgBuff = new byte[8192];
            try {
                chEncry.read(pkgBuff);
                for (int i = 0; i < pkgBuff.length; i++)    // 每个字节与 5 异或
                {
                    pkgBuff[i] ^= (byte) 5;
                }
                outStream.write(pkgBuff);
                outStream.close();
                chEncry.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        File test_old = new File(old_File);
        // Must come after outStream.close(), since transfer reopens the target in append mode and
        // writes behind the header.
        transfer(test_old, f);
        return new_File;
    }

    /**
     * Throws IllegalArgumentException when the source is missing or not a regular file. Otherwise
     * it appends the source from offset 8192 to its end onto the target through
     * FileChannel.transferTo. IO errors are printed and not rethrown.
     */
    public void transfer(File srcFile, File targetFile) {
        FileInputStream fin = null;
        FileOutputStream fout = null;

        if (!srcFile.exists() || !srcFile.isFile()) {
            throw (new IllegalArgumentException("file not exsits!"));
        }

        try {
            fin = new FileInputStream(srcFile);
            //构建文件输出流，第二个参数代表文件结尾追加方式
            fout = new FileOutputStream(targetFile, true);
            FileChannel finc = fin.getChannel();
            WritableByteChannel foutc = fout.getChannel();
            int offset = 8 * 1024;
            finc.transferTo(offset, finc.size() - offset, foutc);
            finc.close();
            foutc.close();
            fin.close();
            fout.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * May be replaced by the decrypted path on the worker thread; the UI runnable reads it only
     * after that replacement.
     */
    String strMediaUrl = "";

    /**
     * 设置播放源
     */
    private void setPlaySource() {
        // Missing extras give 0 for keChengId and false for IsFinish. mInitSec must hold an
        // integer, or parseInt throws. The loading dialog stays up until the UI runnable dismisses
        // it.
        keChengId = getIntent().getIntExtra("keChengId", 0);
        isFinish = getIntent().getBooleanExtra("IsFinish", false);
        mLessonID = getIntent().getStringExtra("lessonID");
        mInitSec = getIntent().getStringExtra("InitialPlaybackTime");
        if (mInitSec == null) {
            mInitSec = "0";
        }
        currentProgress = Integer.parseInt(mInitSec);
        strMediaUrl = getIntent().getStringExtra("mediaUrl");

        final String mLessonName = getIntent().getStringExtra("lessonName");

        DialogManager.Companion.showLoadingDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("处理数据，所处线程 ", "" + Thread.currentThread());
                // The "mediaUrl" extra must be present, since endsWith on null throws in the
                // worker thread.
                if (strMediaUrl.endsWith(".met"))
                    strMediaUrl = DecryptVideonew(strMediaUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("处理数据完成，展示视频，所处线程 ", "" + Thread.currentThread());
                        DialogManager.Companion.dismissAllLoadingDialog();
                        // onDestroy sets the field to null, so an activity closed while decryption
                        // was running stops here instead of using a destroyed view.
                        if (mAliyunVodPlayerView == null) {
                            return;
                        }
                        // A finished lesson replays from second 0, and recoverProgress also skips
                        // its seek for it.
                        if (isFinish) {
                            mInitSec = "0";
                            currentProgress = 0;
                        }
                        Log.e("setPlaySource 获取数据 ", "课程ID：" + keChengId + "；课件ID：" + mLessonID + "；mInitSec：" + mInitSec + "；currentProgress：" + currentProgress + "；isFinish：" + isFinish);
                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(strMediaUrl);
                        urlSource.setTitle(mLessonName);
                        mAliyunVodPlayerView.setLocalSource(urlSource);
                        // Autoplay starts preparing the source, which leads to onPrepared.
                        mAliyunVodPlayerView.setAutoPlay(true);

                        refreshDragSet();
                    }
                });

            }
        }).start();
    }


    /**
     * 允许拖动进度条
     */
    public void refreshDragSet() {
        mAliyunVodPlayerView.getControlView().setUnableDrag(false);
    }

    private void initSaveProgress() {
        // Each tick stores the position in whole seconds; 95400 ms becomes 95. Position 0 is
        // skipped, so a tick before playback starts does not overwrite the restored start second.
        calculateProgress.setRunnable(new Runnable() {
            @Override
            public void run() {
                int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                if (currentPosition == 0) return;
                handleProgress.saveNewestProgress(currentPosition);
            }
        });
    }

    private List<String> logStrs = new ArrayList<>();
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");

    @Override
    protected void onResume() {
        // Reapplies the window mode, because the status and navigation bars can reappear after the
        // app returns from the background.
        super.onResume();
        /**
         * 设置view状态信息，防止从后台回来后状态栏和虚拟按键出现的问题。
         */
        updatePlayerViewMode();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        // Posts the list-refresh event only when a course id was passed; mLessonID must then parse
        // as an int.
        if (keChengId != 0)
            toRefreshCompleteListPageByEvent();
    }

    private void toRefreshCompleteListPageByEvent() {
        CourseDownloadEventData downloadEventData = new CourseDownloadEventData();
        downloadEventData.setCourseId(keChengId);
        downloadEventData.setKejianId(Integer.parseInt(mLessonID));
        BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.ToRefreshCompleteListPage, downloadEventData));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);

        // Re-sizes the player and resets the bars for the new orientation.
        updatePlayerViewMode();
    }

    /**
     * 设置view状态信息
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏status bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAliyunVodPlayerView.pause();
        // Integer division truncates milliseconds to whole seconds; 95400 becomes 95, and the
        // duration is converted the same way.
        int playedSec = mAliyunVodPlayerView.getCurrentPosition() / 1000;
        Intent intent = new Intent("com.vodplayer.local_broadcast");
        intent.putExtra("lessonID", mLessonID);
        intent.putExtra("durationSec", mAliyunVodPlayerView.getDuration() / 1000);
        intent.putExtra("playedSec", playedSec);
        localBroadcastManager.sendBroadcast(intent);
        Log.e("MainActivity", "onPause");
    }

    /**
     * The player is destroyed and nulled first, so a pending UI runnable from setPlaySource
     * returns early. Both loops are then stopped: the sampler directly, the database loop by
     * clearing the life handler.
     */
    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        mScreenStatusController.stopListen();
        if (calculateProgress != null) {
            calculateProgress.stop();
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按键事件先交给播放器处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The player gets the key first. When it returns false, this method returns false without
        // the default Activity handling; super runs only when the player returns true or there is
        // no player.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    private ILessonCallBack lessonCallBack;

    public void setLessonCallBack(ILessonCallBack callBack) {
        this.lessonCallBack = callBack;
    }

    public interface ILessonCallBack {
        void setCurrentSelect(CatelogBean catelogBean);

        void refreshOneLesson(CatelogBean catelogBean);
    }

    /**
     * The request's outcome is only logged; nothing is retried on failure.
     */
    private void toSaveProgress(int totalSec) {
        saveProgressAndRefreshItem(totalSec).subscribe(new ApiBaseSubscriber<MsgBaseModel>() {
            @Override
            protected void onFail(NetError error) {
                XLog.d("life", "保存失败", new Object[]{});
            }

            @Override
            protected void onSuccess(MsgBaseModel model) {
                XLog.d("life", "保存成功", new Object[]{});
            }
        });
    }

    /**
     * Builds the request from the current state and delivers its result on the main scheduler.
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> saveProgressAndRefreshItem(int totalSec) {
        return saveChapterProcess(convertToSaveProgress(totalSec)).observeOn(RxSchedule.main())
                .doOnNext(new Consumer<MsgBaseModel<SaveProgressResponse>>() {
                    @Override
                    public void accept(MsgBaseModel<SaveProgressResponse> model) {
                    }
                });
    }

    public SaveCourseProgress convertToSaveProgress(int totalSec) {
        // The static isFinish picks the request type. After completion it is true, so a finish
        // request goes out with currentProgress and totalSec, for example 600 for a 600000 ms
        // video.
        if (isFinish) {
            return SaveCourseProgress.createFinish(keChengId, Integer.parseInt(mLessonID), currentProgress, totalSec);
        }
        return SaveCourseProgress.createUnFinish(keChengId, Integer.parseInt(mLessonID), currentProgress, totalSec);
    }

    public Flowable<MsgBaseModel<SaveProgressResponse>> saveChapterProcess(SaveCourseProgress progress) {
        return RetrofitManager.getInstance().getMsgApiService().saveCourseProcess(progress)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler1());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlayEvent(CourseDownloadInfoEvent event) {
        try {
            if (event != null && event.getFlag() == CourseDownloadInfoEvent.DownloadCourseWarePlayFinish) {
                toSaveProgress(mAliyunVodPlayerView.getDuration() / 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A Handler that is also its own Runnable, so start and stop can add and remove this one
     * callback.
     */
    public static class CalculateProgress extends Handler implements Runnable {
        private Runnable runnable;

        @Override
        public void run() {
            // Rescheduling before the work keeps the one-second cadence going until stop removes
            // the callback.
            this.postDelayed(this, 1000);
            runnable.run();
        }

        public void start() {
            // Removing first means repeated calls to start, one for each prepare, never stack
            // parallel loops.
            this.removeCallbacks(this);
            this.postDelayed(this, 1000);
        }

        public void stop() {
            this.removeCallbacks(this);
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }

    /**
     * Static, so it only reads and writes the static fields and the values passed in.
     */
    private static class HandleProgress {
        private void recoverProgress(AliyunVodPlayerView aliyunVodPlayerView) {
            Log.e("恢复到上次位置 recoverProgress ", "currentProgress = " + currentProgress);
            if (!isFinish)
                aliyunVodPlayerView.seekTo(currentProgress * 1000);
        }

        private void saveNewestProgress(int currentPosition) {
            currentProgress = currentPosition / 1000;
            Log.e("实时获取当前进度：", "" + currentProgress);
        }

        /**
         * Setting the static isFinish stops the database loop from saving and switches later
         * server saves to the finish request. An existing record is marked 2; a missing record is
         * not created. Then it posts a list-refresh event followed by a play-finish event with
         * empty data.
         */
        private void finishStudy(int kcId, int kjId) {
            Log.e("播放完成：", " kcId = " + kcId + " ; kjId = " + kjId);
            isFinish = true;
            CourseWareDown courseWareData = DaoHelper.getCourseWareDataById(kcId, kjId);
            if (courseWareData != null) {
                courseWareData.setIsFinish(2);
                DaoHelper.insertCourseWareDown(courseWareData);
            }
            CourseDownloadEventData downloadEventData = new CourseDownloadEventData();
            downloadEventData.setCourseId(kcId);
            downloadEventData.setKejianId(kjId);
            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.ToRefreshCompleteListPage, downloadEventData));
            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.DownloadCourseWarePlayFinish, new CourseDownloadEventData()));
        }

        private void saveVideoDuration(int duration) {
        }
    }

    /**
     * An inner class, because it reads the activity's fields and player. run() reschedules itself
     * first, so its early returns skip a single save but the loop keeps running until the life
     * handler is cleared.
     */
    private class ProgressUploadControl implements Runnable {
        private void startTimerUpProgress() {
            // Clears every callback on the shared life handler, not just this one, before posting
            // the first run five seconds later.
            getLifeHandler().removeCallbacksAndMessages(null);
            getLifeHandler().postDelayed(this, 5 * 1000L);
        }

        private void stopTimerUpProgress() {
            getLifeHandler().removeCallbacksAndMessages(null);
        }

        @Override
        public void run() {
            getLifeHandler().postDelayed(this, 5 * 1000L);
            XLog.d("life", "循环", new Object[]{});
            int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
            // Nothing is saved without a course id, without a lesson id, or while the position is
            // still 0.
            if (keChengId == 0 || TextUtils.isEmpty(mLessonID) || currentPosition == 0) {
                XLog.d("life", "没有正在播放的视频----------不需要保存", new Object[]{});
                return;
            }
            if (isFinish) {
                XLog.d("life", "不是最新的状态-----------不需要保存", new Object[]{});
                return;
            }
            try {
                Log.e("定时任务：当前进度 ", "currentProgress = " + currentProgress);
                // Loads the stored record for this course and lesson, or starts a new one, and
                // then overwrites its ids, status and rate. Any database or parse exception is
                // swallowed.
                CourseWareDown courseWareDataById = DaoHelper.getCourseWareDataById(keChengId, Integer.parseInt(mLessonID));
                if (courseWareDataById == null) {
                    courseWareDataById = new CourseWareDown();
                }
                courseWareDataById.setCid(keChengId);
                courseWareDataById.setKjId(Integer.parseInt(mLessonID));
                // Finished lessons returned above, so this stores 1 here; the value 2 is written
                // by finishStudy.
                if (isFinish) {
                    courseWareDataById.setIsFinish(2);
                } else {
                    courseWareDataById.setIsFinish(1);
                }
                // The rate is the second count from the one-second sampler, so it can lag the
                // player by up to a second.
                courseWareDataById.setRate(currentProgress);
                DaoHelper.insertCourseWareDown(courseWareDataById);
            } catch (Exception e) {
            }

        }
    }
}
