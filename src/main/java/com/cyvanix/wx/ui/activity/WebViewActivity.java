/*
 * Hosts a web page in an X5WebView and lets that page drive native course-file downloads and
 * playback through a JavaScript bridge. initView loads the page, attaches interWebListener to both
 * web clients so page loading moves the progress bar, then registers the "webToApp" handler. Each
 * bridge message is parsed as a JSON map of strings, and its "op" value picks one action. A
 * download request starts a FileDownloader task and saves CourseDown and CourseWareDown rows
 * through DaoHelper; the listener from getCurrentDownListener later rewrites that row's status as
 * the task connects, warns or fails. mLessonID, set by the latest download request, is the course
 * id that those listeners and updateDownListener query by.
 */
package com.cyvanix.wx.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.utils.DownloadCourseFileUtil;
import com.cyvanix.wx.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ycbjie.webviewlib.bridge.DefaultHandler;
import com.ycbjie.webviewlib.inter.BridgeHandler;
import com.ycbjie.webviewlib.inter.CallBackFunction;
import com.ycbjie.webviewlib.inter.DefaultWebListener;
import com.ycbjie.webviewlib.utils.ToastUtils;
import com.ycbjie.webviewlib.utils.X5WebUtils;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

public class WebViewActivity extends AppCompatActivity {

    private String url;
    private X5WebView mWebView;
    private WebProgress progress;
    /**
     * Read in onWindowFocusChanged: when true, each regain of focus reapplies full screen through
     * hideSysBar.
     */
    private boolean hide = false;//默认不隐藏
    //增加标记避免重复设置
    private boolean isHaveHide = false;
    /**
     *  网页加载监听类,更新进度条
     */
    private DefaultWebListener interWebListener = new DefaultWebListener() {
        // Forwards the page's load percentage to the progress bar; the same listener is attached
        // to the chrome client and the view client in initView.
        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }

        @Override
        public void hindProgressBar() {
            // Hides the progress bar when the web library signals the end of loading through
            // hindProgressBar.
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            switch (type){
                default:break;
            }
        }

        @Override
        public void showTitle(String title) {

        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK event of a press is intercepted; repeat events from a held key fall
        // through to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // While the page has history, BACK moves the page back and consumes the key; otherwise
            // the activity's normal BACK handling runs and closes it.
            if (mWebView.pageCanGoBack()) {
                //返回页面
                return mWebView.pageGoBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView!=null){
            // Releases the web view before the activity's own teardown runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView!=null){
            mWebView.resume();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView!=null){
            mWebView.stop();
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
            // Regaining focus can bring the bars back, so isHaveHide is cleared first; without
            // that, hideSysBar would return early and leave them visible.
            if(hasFocus && hide){
                isHaveHide = false;
                hideSysBar();
            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_web_view);

        initView();

    }
    /**
     * Adds hide-navigation (API 16+) and immersive-sticky (API 19+) to the current system UI flags
     * rather than replacing them, then sets the window to full screen; isHaveHide makes repeat
     * calls do nothing until it is reset.
     */
    private void hideSysBar() {
        if (getWindow() == null) {
            return;
        }
        if (isHaveHide) {
            return;
        }
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
        // The window-level FLAG_FULLSCREEN hides the status bar, which the view flags set above do
        // not cover.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isHaveHide = true;
    }
    /**
     * Replaces every system UI flag at once with a stable, full-screen, immersive-sticky layout
     * that hides both bars; unlike hideSysBar it keeps no guard flag, so each call applies the
     * flags again.
     */
    @SuppressLint("NewApi")
    private void hideSystemUI() {
        if (getWindow() == null) {
            return;
        }
        View decorView = getWindow().getDecorView();
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                // Immersive sticky: user can swipe the screen to
                // show bars temporarily, they will hide again
                // after user interaction.
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(options);
    }
    private int mLessonID;//课程ID

    /**
     *  加载组件
     */
    public void initView(){
        mWebView = (X5WebView) findViewById(R.id.web_view);
        progress = (WebProgress) findViewById(R.id.progress);
        // The bar is shown before loading starts so the first startProgress update is visible.
        progress.show();
        progress.setColor(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorPrimaryDark));

        // A random number from 0 to 9999 is appended after the hash, e.g. r=4821, so each launch
        // requests a different URL.
        url = "https://courses.example/public/h5ToApp/index.html#/?r="+new Random().nextInt(10000);
        if (url==null||url.length()==0){
            ToastUtils.showRoundRectToast("输入地址不能为空");
            return;
        }
        mWebView.loadUrl(url);

        mWebView.getX5WebChromeClient().setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        // A missing connection only shows a toast; the page load already started is not cancelled.
        if (!X5WebUtils.isConnected(this)){
            ToastUtils.showRoundRectToast("请先连接上网络");
        }

        // The bridge is registered after loadUrl; messages the page sends to "webToApp" go to the
        // handler set up there.
        initWebViewBridge();

    }


    /**
     * Builds a download listener for one courseware id. The course id is copied from mLessonID at
     * creation, so a later request that changes mLessonID does not redirect this listener's
     * writes. Only connected, warn and error write to the database; pending, progress, paused and
     * completed leave the row as it is. Each write reloads the row by (course id, kejian_id), sets
     * its status and time, and saves it again. If the row no longer exists, the event is ignored.
     */
    private FileDownloadListener getCurrentDownListener(final int kejian_id){
        final int courseId = mLessonID;
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The row is fetched fresh at event time rather than captured, so fields saved by
                // the bridge after the task started are kept.
                CourseWareDown courseWareDown = DaoHelper.getCourseWareDataById(courseId,kejian_id);
                if (courseWareDown != null) {
                    courseWareDown.setDownloadStatus(-1);
                    courseWareDown.setLastStateTime(System.currentTimeMillis());
                    DaoHelper.insertCourseWareDown(courseWareDown);
                }
            }
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // Also stores the total size reported by the task, so the row holds the full file
                // size once the connection is made.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                CourseWareDown down = DaoHelper.getCourseWareDataById(courseId,kejian_id);
                if (down != null) {
                    down.setDownloadStatus(2);
                    down.setLastStateTime(System.currentTimeMillis());
                    down.setTotalFileSize(task.getSmallFileTotalBytes());
                    DaoHelper.insertCourseWareDown(down);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                CourseWareDown down = DaoHelper.getCourseWareDataById(courseId, kejian_id);
                if (down != null) {
                    down.setDownloadStatus(-4);
                    down.setLastStateTime(System.currentTimeMillis());
                    DaoHelper.insertCourseWareDown(down);
                }
            }

        };
    }
    /*
     *  重新设置所有未更新的下载监听listener
     */
    private void updateDownListener(){
        // An exception from any row ends the whole loop and is discarded, so rows after it get no
        // new listener.
        try {
            // Only rows of the course in mLessonID are covered; an empty or null result does
            // nothing.
            List<CourseWareDown> mList = DaoHelper.getAllCourseWareDownByCourseId(mLessonID);
            if (mList != null && mList.size() > 0) {

                for (int i = 0;i<mList.size();i++){
                    CourseWareDown down = mList.get(i);

                    if (down.getDownloadStatus() == -3) //已删除的状态
                        continue;

                    if (TextUtils.isEmpty(down.getLocalPath()) || down.getDownloadId() == 0) //没有下载ID或者没有下载目录的跳过
                        continue;

                    int kejian_id = down.getKjId();
                    int downloadId = down.getDownloadId();

                    // Only tasks still held in the downloader's in-memory list can be rebound; a
                    // row whose task is not in that list is skipped.
                    BaseDownloadTask task = (BaseDownloadTask) FileDownloadList.getImpl().get(downloadId);
                    if (task != null) {
                        FileDownloadListener mListener = getCurrentDownListener(kejian_id);
                        if (task.getListener() == null)
                            task.setListener(mListener);
                        else
                            FileDownloader.getImpl().replaceListener(downloadId, mListener);
                    }
                }

            }
        }catch (Exception ex){
        }
    }

    /**
     * Set from the "op" of each bridge message, so it always reflects the latest one.
     */
    private String mOptType; // 当前操作类型


    //初始化WebView交互桥
    @JavascriptInterface
    public void initWebViewBridge(){
        // 设置默认接收类
        mWebView.setDefaultHandler(new DefaultHandler());
        //webToApp
        //初始化JS交互
        mWebView.registerHandler("webToApp", new BridgeHandler() {

            // Only toGetListenRec, and getLessonState when a row is found, answer through
            // function; the other branches act natively and send nothing back, and an op matching
            // no branch does nothing.
            @Override
            public void handler(final String data, CallBackFunction function) {
                Log.i("registerHandler", "handler = submitFromWeb, data from web = " + data);
                Gson mGson = new Gson();
                Type typeJson = new TypeToken<Map<String, String>>() {}.getType();
                // Gson maps the JSON object to string pairs, e.g. {"op":"toMyCache"} gives "op" →
                // "toMyCache".
                Map<String,String> mUrlJson = mGson.fromJson(data, typeJson);

                mOptType = mUrlJson.get("op");
                if (mOptType.equalsIgnoreCase("toDownMediaFile")) //进行文件下载
                {
                    String mUrl = mUrlJson.get("fileUrl");  //下载地址
                    String courseId = mUrlJson.get("courseId");
                    String courseName = mUrlJson.get("courseName");
                    String fileName = mUrlJson.get("lessonName");
                    String lessonId = mUrlJson.get("lessonId");  //lessonId
                    int cid,lid;
                    // Both ids arrive as strings; a non-numeric value throws NumberFormatException
                    // here, before any task is queued or row saved.
                    cid = Integer.parseInt(courseId);
                    lid = Integer.parseInt(lessonId);
                    // This course id becomes the one later listener rebinding searches by.
                    mLessonID = cid;

                    Log.e("进行下载操作 ", "课程ID：" + cid + "；课件ID：" + lid);
                    // The file is saved as "<course>_<lesson>.met" in the class cache directory,
                    // e.g. course 12 and lesson 5 give "12_5.met"; toPlayLesson rebuilds the same
                    // name from the saved row.
                    String mSavePath = Constant.Class_Cache_Path + cid + "_" + lid +  ".met";
                    DownloadCourseFileUtil.localHaveFullCourseDownloadData(cid, lid);
                    DownloadCourseFileUtil.localHaveTempCourseDownloadData(cid, lid);

                    // start() queues the task and returns its id; that id is stored on the row so
                    // updateDownListener can find the task again.
                    final int mDownloadId = FileDownloader.getImpl().create(mUrl).setPath(mSavePath)
                            .setCallbackProgressTimes(Constant.DownloadCallbackProgressTimes)
                            .setMinIntervalUpdateSpeed(Constant.DownloadMinIntervalUpdateSpeed)
                            .setListener(getCurrentDownListener(lid)).start();

                    //先保存课程、课件ID
                    String currentUserName = Sp.getInstance(WebViewActivity.this).getString("login_user", "newfakao");
                    // A course row is created on its first download with the user name from shared
                    // preferences and an empty image; an existing row only gets a new create time
                    // before it is saved again.
                    CourseDown courseDown = DaoHelper.getCourseDataByCourseId(cid);
                    if (courseDown == null){
                        courseDown = new CourseDown();
                        courseDown.setCid(cid);
                        courseDown.setUsername(currentUserName);
                        if (courseName != null)
                            courseDown.setCname(courseName);
                        else
                            courseDown.setCname("");

                        courseDown.setCreateTime(System.currentTimeMillis());
                        courseDown.setImage("");
                        DaoHelper.insertCourseDown(courseDown);
                    }else {
                        courseDown.setCreateTime(System.currentTimeMillis());
                        DaoHelper.insertCourseDown(courseDown);
                    }

                   // An existing row for this course and lesson is reused, so a repeated request
                   // overwrites its fields instead of adding a second row.
                   CourseWareDown down = DaoHelper.getCourseWareDataById(cid,lid);
                    if (down == null)
                        down = new CourseWareDown();

                    down.setCid(cid);
                    down.setKjId(lid);
                    down.setUsername(currentUserName);
                    // Only the directory is stored; the file name is rebuilt from the course and
                    // lesson ids when playing.
                    down.setLocalPath(Constant.Class_Cache_Path);
                    down.setVid(cid + "_" + lid);
                    down.setFileName(fileName);
                    down.setUrl(mUrl);
                    down.setPhoto("");
                    down.setLastStateTime(System.currentTimeMillis());
                    // The status is read from the downloader right after start, so the row begins
                    // with whatever state the task has at that moment.
                    down.setDownloadStatus(FileDownloader.getImpl().getStatus(mDownloadId,mSavePath));
                    down.setDownloadId(mDownloadId);
                    down.setDownloadUrl(mUrl);
                    down.setType(2);
                    DaoHelper.insertCourseWareDown(down);

                    ToastUtil.showCenterBlack("已添至下载队列，请前往缓存中心查看");
                }else if (mOptType.equalsIgnoreCase("toPlayLesson"))  //播放视频
                {
                    // The file URL is the lookup key; an unknown URL ends the handler without
                    // opening anything.
                    String mUrl = mUrlJson.get("fileUrl");

                    CourseWareDown down = DaoHelper.getCourseWareDataByUrl(mUrl);
                    if (down == null)
                        return;

                    Intent mIntent = new Intent(WebViewActivity.this,eastVodPlayerActivity.class);

                    mIntent.putExtra("keChengId", down.getCid());
                    mIntent.putExtra("lessonID", "" + down.getKjId());
                    // Directory plus "<cid>_<kjId>.met" gives the same path the download was saved
                    // to.
                    mIntent.putExtra("mediaUrl", (down.getLocalPath() + down.getCid() + "_" + down.getKjId() + ".met"));
                    mIntent.putExtra("InitialPlaybackTime", "" + down.getRate());
                    mIntent.putExtra("lessonName", down.getFileName());
                    // IsFinish is true only when the row's getIsFinish() is 2.
                    mIntent.putExtra("IsFinish",(down.getIsFinish()==2));

                    // Started for a result so that onActivityResult can tell the page to refresh
                    // when the player closes.
                    WebViewActivity.this.startActivityForResult(mIntent, 1);

                }else if (mOptType.equalsIgnoreCase("toGetListenRec"))  //查询收听记录
                {
                    JSONArray mListenRec = new JSONArray();

                    // The history rows are serialised by Gson into a JSON array string and
                    // returned to the page's callback.
                    List<CourseWareDown> downs = DaoHelper.getHistoryListenData();

                    Gson gson = new Gson();
                    String listJson = gson.toJson(downs);

                    //数据回调返回
                    function.onCallBack(listJson);


                }else if (mOptType.equalsIgnoreCase("toMyCache"))  //我的缓存
                {
                    // Opens the cache center with its completed-downloads selection.
                    Intent mIntent = new Intent(WebViewActivity.this, MyCacheCenterActivity.class);
                    mIntent.putExtra(MyCacheCenterActivity.MyCacheCenterSelect, MyCacheCenterActivity.Is_Download_Complete);
                    WebViewActivity.this.startActivity(mIntent);

                }
                else if (mOptType.equalsIgnoreCase("getLessonState"))  //查询课件下载状态
                {
                    String mUrl = mUrlJson.get("fileUrl");

                    CourseWareDown down = DaoHelper.getCourseWareDataByUrl(mUrl);
                    // The reply is a one-element JSON array with the stored status plus 7 and the
                    // row's rate, both as strings, e.g. status -1 becomes state "6". With no
                    // matching row, no reply is sent.
                    if (down !=null){
                        // 返回课件状态
                        function.onCallBack("[{\"state\":\"" + (down.getDownloadStatus()+7) + "\"," +
                                "\"rate\":\"" + String.valueOf(down.getRate()) + "\"}]");
                    }

                }
            }

        });




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, calls the page's "refresh"
        // handler with no data.
        mWebView.callHandler("refresh");
    }
}
