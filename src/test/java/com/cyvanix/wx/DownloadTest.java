package com.cyvanix.wx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.database.UserDataBase;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;
import com.cyvanix.wx.ui.activity.WebViewActivity;
import com.cyvanix.wx.ui.activity.eastVodPlayerActivity;
import com.cyvanix.wx.ui.fragment.CDCatalogFragment;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ycbjie.webviewlib.view.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** A lesson of the catalogue downloaded to the course cache, its Room rows and the badge; the lesson page's bridge. */
public class DownloadTest extends AppTest {

    static final String MET = "http://media.example/101/1.met";
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as AppTest.start does; it is closed after the test, so it hears no later test's events. */
    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Android binds the downloader's service when the app asks for it; under Robolectric its binder is handed over, and the disk has room. */
    static void downloaderService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
        // one process here: the service's messages go straight to the app's side, as they arrive there from its process
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The course detail screen of course 101, as CourseDetailActivity.start opens it, for a logged-in user; answers it once its catalogue shows. */
    static CourseDetailActivity courseDetail(AppTest test) throws Exception {
        test.loggedIn("zhangsan");
        downloaderService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("cid", 101);
        CourseDetailActivity detail = open(CourseDetailActivity.class, intent);
        waitFor(() -> withText(detail.getWindow().getDecorView(), "1.1 规程概述") != null);
        return detail;
    }

    /** Clicks the download icon of the lesson's row in the course detail screen's catalogue tab (CDCatelogListAdapter). */
    static void clickDownload(CourseDetailActivity detail, String lesson) {
        View decor = detail.getWindow().getDecorView();
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab instanceof CDCatalogFragment && withText(decor, lesson) == null ? tab.getView().findViewById(R.id.rv_project_item) : null;
            // a row below the screen's end: the user scrolls the catalogue down to it
            if (list != null) {
                list.scrollBy(0, 100000);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        View row = withText(decor, lesson);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View icon = row.findViewById(R.id.item_catelog_list_down_iv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
    }

    /** Downloads lesson 1011 of course 101 from the course detail screen; answers the screen once the file is complete. */
    static CourseDetailActivity downloaded(AppTest test) throws Exception {
        CourseDetailActivity detail = courseDetail(test);
        clickDownload(detail, "1.1 规程概述");
        View badge = detail.findViewById(R.id.course_detail_bottom_down_num_tv);
        settle(() -> new File(Constant.Class_Cache_Path + "101_1011.met").exists() && badge.getVisibility() == View.GONE);
        return detail;
    }

    /** Waits as waitFor does, with the clock running: the downloader hands its callbacks to the main thread at intervals. */
    static void settle(Callable<Boolean> condition) throws Exception {
        AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    static byte[] lessonBytes(int size) {
        byte[] unit = "1011 1.1 规程概述\n".getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = unit[i % unit.length];
        }
        return bytes;
    }

    @After
    public void clearDownloads() {
        clear();
    }

    /** Forgets the downloads: the downloader's records, the user's database, the cached files. */
    static void clear() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // the downloader's last callbacks delivered (it posts them at intervals), so none waits past the test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FileDownloader.getImpl().clearAllTaskData();
        FileDownloader.getImpl().unBindService();
        UserDataBase.getInstance().close();
        File[] files = new File(Constant.Class_Cache_Path).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }

    @Test
    public void downloadFromCatalogue() throws Exception {
        CourseDetailActivity detail = courseDetail(this);
        clickDownload(detail, "1.1 规程概述");
        assertEquals("已添至下载队列，请前往缓存中心查看", toast());
        TextView badge = detail.findViewById(R.id.course_detail_bottom_down_num_tv);
        assertEquals("1", badge.getText().toString());
        File met = new File(Constant.Class_Cache_Path + "101_1011.met");
        settle(() -> met.exists() && badge.getVisibility() == View.GONE);
        // the courseware as served: its first 8 KB are stored XOR 5, the player restores them
        byte[] plain = lessonBytes(300 * 1024);
        byte[] file = Files.readAllBytes(met.toPath());
        assertArrayEquals(Arrays.copyOfRange(plain, 8192, plain.length), Arrays.copyOfRange(file, 8192, file.length));
        CourseDown course = DaoHelper.getCourseDataByCourseId(101);
        assertEquals("zhangsan", course.getUsername());
        CourseWareDown ware = DaoHelper.getCourseWareDataById(101, 1011);
        assertEquals(Constant.Class_Cache_Path, ware.getLocalPath());
        assertEquals(MET, ware.getDownloadUrl());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("User_zhangsan.db").exists());
    }

    @Test
    public void unknownFileFailsAndStaysCounted() throws Exception {
        CourseDetailActivity detail = courseDetail(this);
        // a lesson the catalogue doesn't hold: posted as its download icon would
        CourseDownloadEventData data = new CourseDownloadEventData();
        data.setCourseId(101);
        data.setKejianId(1019);
        data.setDownloadMetUrl("http://media.example/101/9.met");
        BusFactory.getBus().post(new CourseDownloadInfoEvent(1, data));
        settle(() -> DaoHelper.getCourseWareDataById(101, 1019).getDownloadStatus() == -1);
        assertFalse(new File(Constant.Class_Cache_Path + "101_1019.met").exists());
        TextView badge = detail.findViewById(R.id.course_detail_bottom_down_num_tv);
        assertEquals("1", badge.getText().toString());
        // the count is taken again from the downloader's state: the failed courseware is still to download
        BusFactory.getBus().post(new CourseDownloadInfoEvent(3, null));
        assertEquals("1", badge.getText().toString());
    }

    /** What the lesson page sends through the bridge: webToApp with a JSON of op and its fields; answers the app's reply to the page. */
    static String webToApp(X5WebView web, String json) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "webToApp");
        message.addProperty("data", json);
        message.addProperty("callbackId", "cb_" + json.hashCode());
        web.handleMessage(message.toString());
        String last = shadowOf((WebView) web.getView()).getLastLoadedUrl();
        return last.contains("cb_" + json.hashCode()) ? last : null;
    }

    @Test
    public void lessonPageBridge() throws Exception {
        loggedIn("lisi");
        downloaderService();
        WebViewActivity page = open(WebViewActivity.class, new Intent());
        X5WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf((WebView) web.getView()).getLastLoadedUrl().startsWith("https://courses.example/public/h5ToApp/index.html#/?r="));
        assertNull(webToApp(web, "{\"op\":\"toDownMediaFile\",\"fileUrl\":\"" + MET + "\",\"courseId\":\"101\","
                + "\"courseName\":\"安全生产规程解读\",\"lessonName\":\"1.1 规程概述\",\"lessonId\":\"1011\"}"));
        assertEquals("已添至下载队列，请前往缓存中心查看", toast());
        settle(() -> new File(Constant.Class_Cache_Path + "101_1011.met").exists() && DaoHelper.getCourseWareDataById(101, 1011).getDownloadStatus() == 2);
        assertEquals("安全生产规程解读", DaoHelper.getCourseDataByCourseId(101).getCname());
        // the state is the downloader's status + 7 (connected: 2)
        String state = webToApp(web, "{\"op\":\"getLessonState\",\"fileUrl\":\"" + MET + "\"}");
        assertTrue(state, state.contains("\"responseData\":\"[{\\\"state\\\":\\\"9\\\",\\\"rate\\\":\\\"0\\\"}]\""));
        assertNull(webToApp(web, "{\"op\":\"getLessonState\",\"fileUrl\":\"http://media.example/101/3.met\"}"));
        // listening records: only lessons played some way (rate > 0, as the player saves it)
        assertTrue(webToApp(web, "{\"op\":\"toGetListenRec\"}").contains("\"responseData\":\"[]\""));
        CourseWareDown ware = DaoHelper.getCourseWareDataById(101, 1011);
        ware.setRate(42);
        DaoHelper.insertCourseWareDown(ware);
        assertTrue(webToApp(web, "{\"op\":\"toGetListenRec\"}").contains("\\\"kjId\\\":1011"));
        webToApp(web, "{\"op\":\"toPlayLesson\",\"fileUrl\":\"" + MET + "\"}");
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(eastVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Constant.Class_Cache_Path + "101_1011.met", play.getStringExtra("mediaUrl"));
        assertEquals("42", play.getStringExtra("InitialPlaybackTime"));
        webToApp(web, "{\"op\":\"toMyCache\"}");
        Intent cache = shadowOf(page).getNextStartedActivity();
        assertEquals(MyCacheCenterActivity.class.getName(), cache.getComponent().getClassName());
        assertEquals(0, cache.getIntExtra(MyCacheCenterActivity.MyCacheCenterSelect, -1));
    }
}
