package com.cyvanix.wx;

import static com.cyvanix.wx.DownloadTest.MET;
import static com.cyvanix.wx.DownloadTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.model.request.SaveCourseProgress;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;
import com.cyvanix.wx.ui.activity.MyDownCompleteListActivity;
import com.cyvanix.wx.ui.activity.eastVodPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The cache centre, completed (per course, per lesson) and in progress; offline playback of a download. */
public class CacheCenterTest extends AppTest {

    private final File met = new File(Constant.Class_Cache_Path + "101_1011.met");

    @After
    public void clearDownloads() {
        DownloadTest.clear();
    }

    /** The cache centre as the course detail's download button opens it: on the page of downloads in progress. */
    private MyCacheCenterActivity centre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCacheCenterActivity.class);
        return DownloadTest.open(MyCacheCenterActivity.class, intent.putExtra(MyCacheCenterActivity.MyCacheCenterSelect, MyCacheCenterActivity.Is_Download_Ing));
    }

    /** The cache centre after lesson 1011 of course 101 was downloaded: the course on its completed page. */
    private MyCacheCenterActivity centreWithDownload() throws Exception {
        DownloadTest.downloaded(this);
        MyCacheCenterActivity centre = centre();
        RecyclerView complete = centre.findViewById(R.id.down_complete_rv);
        settle(() -> complete.getChildCount() == 1);
        return centre;
    }

    /** The lessons of the course in the first row of the completed page, opened by a click on it. */
    private MyDownCompleteListActivity lessons(MyCacheCenterActivity centre) {
        click(row(centre.findViewById(R.id.down_complete_rv), 0).getChildAt(0));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(101, intent.getIntExtra(MyDownCompleteListActivity.MyDownCompleteList_CourseID, 0));
        return DownloadTest.open(MyDownCompleteListActivity.class, intent);
    }

    private static ViewGroup row(RecyclerView list, int position) {
        return (ViewGroup) list.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Shows a row's menu (a swipe; a long press in the stand-in) and clicks its delete button. */
    private static void swipeDelete(ViewGroup row) {
        row.getChildAt(0).performLongClick();
        click(row.getChildAt(row.getChildCount() - 1));
    }

    @Test
    public void completedPerCourseAndPerLesson() throws Exception {
        MyCacheCenterActivity centre = centreWithDownload();
        RecyclerView complete = centre.findViewById(R.id.down_complete_rv);
        assertEquals("1个课件", text(row(complete, 0), R.id.item_down_complete_num_tv));
        assertEquals("0.29M", text(row(complete, 0), R.id.item_down_complete_size_tv));
        assertEquals(View.GONE, centre.findViewById(R.id.down_in_rv).getVisibility());
        assertFalse(text(centre.getWindow().getDecorView(), R.id.my_cache_center_residue_size_tv).isEmpty());
        MyDownCompleteListActivity lessons = lessons(centre);
        RecyclerView list = lessons.findViewById(R.id.down_complete_list_rv);
        settle(() -> list.getChildCount() == 1);
        assertEquals("1.1 规程概述", text(row(list, 0), R.id.item_down_complete_list_tv));
        assertEquals("未学习", text(row(list, 0), R.id.item_down_complete_list_time));
        swipeDelete(row(list, 0));
        assertFalse(met.exists());
        assertNull(DaoHelper.getCourseWareDataById(101, 1011));
        // the course's last lesson gone, the course leaves the completed page
        settle(() -> list.getChildCount() == 0 && complete.getChildCount() == 0);
    }

    @Test
    public void inProgressResumeAndDelete() throws Exception {
        CourseDetailActivity detail = DownloadTest.courseDetail(this);
        Sp sp = Sp.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("proxy_url", "http://127.0.0.1:1/");
        DownloadTest.clickDownload(detail, "1.1 规程概述");
        DownloadTest.clickDownload(detail, "2.1 高处作业");
        settle(() -> DaoHelper.getCourseWareDataById(101, 1011).getDownloadStatus() == -1
                && DaoHelper.getCourseWareDataById(101, 1013).getDownloadStatus() == -1);
        MyCacheCenterActivity centre = centre();
        RecyclerView ing = centre.findViewById(R.id.down_in_rv);
        settle(() -> ing.getChildCount() == 2);
        int first = text(row(ing, 0), R.id.item_down_in_tv).equals("1.1 规程概述") ? 0 : 1;
        assertEquals("2.1 高处作业", text(row(ing, 1 - first), R.id.item_down_in_tv));
        // the host back in reach: a click resumes the download, which leaves this page for the completed one
        sp.putString("proxy_url", server.url());
        click(row(ing, first).getChildAt(0));
        RecyclerView complete = centre.findViewById(R.id.down_complete_rv);
        settle(() -> met.exists() && ing.getChildCount() == 1 && complete.getChildCount() == 1);
        assertEquals(-3, DaoHelper.getCourseWareDataById(101, 1011).getDownloadStatus());
        swipeDelete(row(ing, 0));
        assertNull(DaoHelper.getCourseWareDataById(101, 1013));
        settle(() -> ing.getChildCount() == 0);
    }

    @Test
    public void offlinePlaybackSavesProgress() throws Exception {
        MyCacheCenterActivity centre = centreWithDownload();
        RecyclerView complete = centre.findViewById(R.id.down_complete_rv);
        MyDownCompleteListActivity lessons = lessons(centre);
        RecyclerView list = lessons.findViewById(R.id.down_complete_list_rv);
        settle(() -> list.getChildCount() == 1);
        click(row(list, 0).getChildAt(0));
        Intent play = shadowOf(lessons).getNextStartedActivity();
        assertEquals(eastVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(met.getPath(), play.getStringExtra("mediaUrl"));
        // the courseware restored for the player; a device's decoder would find it lasts 300 s
        File restored = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20200222001.mp4");
        ShadowMediaMetadataRetriever.addMetadata(restored.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "300000");
        eastVodPlayerActivity player = DownloadTest.open(eastVodPlayerActivity.class, play);
        AliyunVodPlayerView video = player.findViewById(R.id.video_view);
        settle(video::isPlaying);
        assertArrayEquals(DownloadTest.lessonBytes(300 * 1024), Files.readAllBytes(restored.toPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        int rate = DaoHelper.getCourseWareDataById(101, 1011).getRate();
        assertTrue("rate " + rate, rate >= 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(2, DaoHelper.getCourseWareDataById(101, 1011).getIsFinish());
        settle(() -> text(row(list, 0), R.id.item_down_complete_list_time).equals("已学完"));
        // the save the player sends on completion (course/saveCourseProcess)
        SaveCourseProgress save = player.convertToSaveProgress(300);
        assertTrue(save.isFinish() && save.getLessonId() == 1011 && save.getCourseId() == 101);
        // a course deleted from the completed page: its files and rows go
        swipeDelete(row(complete, 0));
        assertFalse(met.exists());
        assertTrue(DaoHelper.getAllAppointStatusWareByCourseId(101, -3).isEmpty());
        settle(() -> complete.getChildCount() == 0);
    }

    @Test
    public void leavingThePlayerWhileTheLessonDecryptsDoesNotCrash() throws Exception {
        MyDownCompleteListActivity lessons = lessons(centreWithDownload());
        RecyclerView list = lessons.findViewById(R.id.down_complete_list_rv);
        settle(() -> list.getChildCount() == 1);
        click(row(list, 0).getChildAt(0));
        Intent play = shadowOf(lessons).getNextStartedActivity();
        // the loading dialog is cancelable: back, and back again, closes the screen while a large lesson
        // decrypts; the main queue held, the decryption's end reaches the main thread only after that
        synchronized (Looper.getMainLooper().getQueue()) {
            Robolectric.buildActivity(eastVodPlayerActivity.class, play).setup().pause().stop().destroy();
        }
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
