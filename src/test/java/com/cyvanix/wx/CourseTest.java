/*
 * Drives the course screens under Robolectric against the in-memory test server, whose JSON data
 * the tests both read and change. Each test logs in, starts a screen, waits for a text to appear,
 * then checks the intents it started, its toasts and the records it wrote to the server. The
 * record and score helpers, and every direct edit of the data, hold the server's lock, so they
 * never see a half-written array. Courses 101 to 104 and lessons such as 1011 and 1021 are ids of
 * the server's data that the screens are expected to show.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cyvanix.wx.jsinterface.imp.CommonImp;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.CourseTableActivity;
import com.cyvanix.wx.ui.activity.OpinionActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.ui.activity.StudyMapActivity;
import com.cyvanix.wx.ui.activity.WebStudyMapActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

/**
 * Every test of the class runs with a 360dp-wide, 900dp-high screen configuration.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h900dp")
/** Course catalogue, detail and playback, documents, rating and feedback, exercises, introduction and study map. */
public class CourseTest extends AppTest {

    /**
     * Answers the first object of the array under key whose uid matches and whose field, read as a
     * string, equals value; numeric fields such as courseId 102 therefore match "102". Answers
     * null when none matches, which the tests use to prove a record was never written or was
     * removed.
     */
    private JsonObject record(String key, int uid, String field, String value) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsInt() == uid && o.get(field).getAsString().equals(value)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Reads the first student's score, so tests can compare it before and after an action.
     */
    private int score() {
        synchronized (server) {
            return server.data().getAsJsonArray("students").get(0).getAsJsonObject().get("score").getAsInt();
        }
    }

    /**
     * Searches the whole window for a view showing the text; tab titles and list rows are found
     * the same way, and null means the text is not on screen.
     */
    private static View tab(android.app.Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Opens the detail screen of the course and returns only once chapter one shows, so callers
     * can click catalogue rows at once.
     */
    private static CourseDetailActivity detail(int cid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("cid", cid);
        CourseDetailActivity activity = start(CourseDetailActivity.class, intent);
        waitFor(() -> tab(activity, "第一章") != null);
        return activity;
    }

    /**
     * The catalogue screen shows top categories with sub-category tabs; choosing a sub-category
     * filters the grid, and scrolling to the grid's end loads more courses.
     */
    @Test
    public void catalogueByCategoryWithSubCategoryTabs() throws Exception {
        loggedIn("zhangsan");
        CourseTableActivity activity = start(CourseTableActivity.class, new Intent());
        waitFor(() -> tab(activity, "典型事故案例分析") != null);
        assertTrue(tab(activity, "电力调度") != null);
        assertTrue(tab(activity, "安全生产规程解读") != null);
        assertNull(tab(activity, "电力调度基础"));
        ((TabLayout) activity.findViewById(R.id.tabLayout2)).getTabAt(1).select();
        // Selecting the second sub-category tab leaves only course 102 of the first category's
        // grid on screen.
        waitFor(() -> tab(activity, "安全生产规程解读") == null && tab(activity, "典型事故案例分析") != null);
        clickRow(tab(activity, "典型事故案例分析"));
        // The intent that the row click started, here the detail screen with the course id as
        // extra cid.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("cid", 0));

        // Adds 14 courses of category 2, ids 901 to 914, before that page is first shown, so its
        // first load already includes them.
        synchronized (server) {
            for (int i = 1; i <= 14; i++) {
                server.data().getAsJsonArray("courses").add(JsonParser.parseString("{id:" + (900 + i) + ",name:'调度规程第" + i + "讲',categoryId:2,like:0}"));
            }
        }
        ((ViewPager) activity.findViewById(R.id.vp_courseproject)).setCurrentItem(1);
        // The pager's second page is category 2; both of its existing courses must show before the
        // grid is looked up.
        waitFor(() -> tab(activity, "电力调度基础") != null && tab(activity, "配网设备运维") != null);
        RecyclerView grid = null;
        // The category-2 grid is found through the fragment whose classifyId argument is 2.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            grid = f.getArguments() != null && f.getArguments().getInt("classifyId") == 2 ? f.getView().findViewById(R.id.rv_course_table_item) : grid;
        }
        // An effectively final copy, so the lambdas below can use it.
        RecyclerView dispatch = grid;
        // Category 2 now holds 16 courses, two existing plus 14 added; the first load holds 15 of
        // them, and scrolling past the end fetches the 16th.
        assertEquals(15, ((BaseQuickAdapter<?, ?>) dispatch.getAdapter()).getData().size());
        dispatch.scrollBy(0, 100000);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) dispatch.getAdapter()).getData().size() == 16);
    }

    /**
     * A 12-second lesson is played; progress is saved every five seconds and again on completion,
     * the course finish adds points, and the rating popup then takes a full set of stars.
     */
    @Test
    public void playbackSavesProgressEveryFiveSecondsAndOnCompletionThenRating() throws Exception {
        loggedIn("zhangsan");
        startMain();
        // The shadow retriever reports 12000 ms for lesson one's media address, so the player sees
        // a 12-second video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://media.example/102/1.mp4", new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Waits for the main screen's requests, so the baseline score taken next includes none of
        // them.
        waitFor(() -> networkIdle());
        int score = score();
        CourseDetailActivity activity = detail(102);
        assertTrue(tab(activity, "李老师") != null);
        clickRow(tab(activity, "1.1 触电事故"));
        // Six seconds of clock pass the first five-second save; isOver 1 marks the lesson as not
        // yet finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> record("courseProgress", 1, "lessonId", "1021") != null);
        JsonObject progress = record("courseProgress", 1, "lessonId", "1021");
        assertTrue(progress.get("process").getAsInt() >= 4);
        assertEquals(1, progress.get("isOver").getAsInt());

        // less than 5 s left counts as finished: the save at 10 s sends the finish, the end comes at 12 s; the course was the
        // last one of the student's training to finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // isOver 2 marks the lesson finished, and the toast announces the 8 points of the course
        // finish.
        waitFor(() -> progress.get("isOver").getAsInt() == 2 && ShadowToast.showedToast("恭喜您完成本次培训！\n+8分"));
        assertEquals(100, record("studyRecords", 1, "courseId", "102").get("rate").getAsInt());
        // Two more seconds let the points requests go out before the score is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> networkIdle());
        // 8 for finishing the course, 2 for starting a lesson (the points event)
        assertEquals(score + 10, score());

        // The rating popup is the latest popup window the application showed.
        View stars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(stars.findViewById(R.id.pop_course_pingjia_star_15));
        click(stars.findViewById(R.id.pop_course_pingjia_tijiao));
        // A single clicked star is rejected as an incomplete rating; the four further stars
        // complete it.
        assertEquals("请完善课程评价", toast());
        for (int id : new int[]{R.id.pop_course_pingjia_star_24, R.id.pop_course_pingjia_star_35, R.id.pop_course_pingjia_star_43, R.id.pop_course_pingjia_star_55}) {
            click(stars.findViewById(id));
        }
        click(stars.findViewById(R.id.pop_course_pingjia_tijiao));
        waitFor(() -> "已提交课程评价！".equals(toast()));
        // teacherLevel 4 and type 3 are the values the clicked stars stored.
        JsonObject rating = record("courseEvaluations", 1, "courseId", "102");
        assertEquals(4, rating.get("teacherLevel").getAsInt());
        assertEquals(3, rating.get("type").getAsInt());
    }

    /**
     * A 4-second lesson ends before the first five-second save, so only the save at the end writes
     * progress, with total 4 seconds from the 4000 ms duration.
     */
    @Test
    public void lessonShorterThanTheSavePeriodSavesItsTotalInSecondsAtTheEnd() throws Exception {
        loggedIn("zhangsan");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://media.example/102/1.mp4", new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        CourseDetailActivity activity = detail(102);
        clickRow(tab(activity, "1.1 触电事故"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> ShadowToast.showedToast("本章节已学完"));
        assertEquals(4, record("courseProgress", 1, "lessonId", "1021").get("total").getAsInt());
    }

    /**
     * Lessons must be studied in order; a document lesson opens in the PDF reader and counts as
     * finished when opened; the feedback form rejects empty text.
     */
    @Test
    public void orderedStudyDocumentsInThePdfReaderAndFeedback() throws Exception {
        loggedIn("zhangsan");
        CourseDetailActivity activity = detail(101);
        clickRow(tab(activity, "2.1 高处作业"));
        assertEquals("上一个章节还没有学习完毕，不能学习下一个章节", toast());
        // The refused lesson writes no progress record.
        assertNull(record("courseProgress", 1, "lessonId", "1013"));

        // Marks lesson 1011 finished directly on the server, so that lesson 1.2 becomes allowed.
        synchronized (server) {
            server.data().getAsJsonArray("courseProgress").add(JsonParser.parseString("{uid:1,courseId:101,lessonId:'1011',process:300,isOver:2}"));
        }
        // Closes the screen and opens a new one, so the detail screen loads the changed progress.
        activity.finish();
        CourseDetailActivity again = detail(101);
        clickRow(tab(again, "1.2 安全责任"));
        waitFor(() -> next(again) != null);
        // Opening the document lesson stores it as finished at once, with isOver 2.
        assertEquals(2, record("courseProgress", 1, "lessonId", "1012").get("isOver").getAsInt());
        Intent pdf = shadowOf(again).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("1.2 安全责任", pdf.getStringExtra("title"));
        // The reader is started from the intent and loads a one-page document whose metadata title
        // matches the lesson.
        PDFView view = start(PDFActivity.class, pdf).findViewById(R.id.pdfView);
        waitFor(() -> view.getPageCount() == 1);
        assertEquals("1.2 安全责任", view.getDocumentMeta().getTitle());

        click(again.findViewById(R.id.line_message));
        Intent opinion = shadowOf(again).getNextStartedActivity();
        assertEquals(OpinionActivity.class.getName(), opinion.getComponent().getClassName());
        OpinionActivity form = start(OpinionActivity.class, opinion);
        click(form.findViewById(R.id.button_change_push));
        assertEquals("反馈内容不能为空哦！", toast());
        type(form, R.id.editText_opinion, "第二章视频不清晰");
        click(form.findViewById(R.id.button_change_push));
        waitFor(() -> "学员反馈提交成功！".equals(toast()));
        assertEquals("第二章视频不清晰", record("courseFeedbacks", 1, "courseId", "101").get("content").getAsString());
    }

    /**
     * Liking and collecting toggle the selected icons and the server records, the introduction
     * page loads its web address, and the exercises tab lists only courses that have exercises.
     */
    @Test
    public void likeCollectIntroductionAndExercisesTabs() throws Exception {
        loggedIn("zhangsan");
        CourseDetailActivity activity = detail(102);
        click(activity.findViewById(R.id.line_like));
        waitFor(() -> activity.findViewById(R.id.img_like).isSelected());
        assertEquals("102", record("courseLikes", 1, "courseId", "102").get("courseId").getAsString());
        click(activity.findViewById(R.id.line_collection));
        waitFor(() -> activity.findViewById(R.id.img_collection).isSelected());
        // A second like click removes the like record, while the collection made between the two
        // clicks stays.
        click(activity.findViewById(R.id.line_like));
        waitFor(() -> !activity.findViewById(R.id.img_like).isSelected());
        assertNull(record("courseLikes", 1, "courseId", "102"));
        assertTrue(record("collects", 1, "courseId", "102") != null);

        ViewPager pager = activity.findViewById(R.id.vp_course);
        pager.setCurrentItem(0);
        WebView web = findWebView(activity.findViewById(R.id.fr_web_container));
        // The introduction page's address carries the course id 102.
        assertEquals("http://api.vendor.example/course/introduction?id=102", shadowOf(web).getLastLoadedUrl());

        pager.setCurrentItem(2);
        waitFor(() -> tab(activity, "事故案例课后练习") != null);
        clickRow(tab(activity, "事故案例课后练习"));
        // Clicking the exercise opens a page whose artical_url extra carries the exercise id 502.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("artical_url").contains("eid=502"));

        activity.finish();
        // Course 103 has no exercise, so once its exercises page has loaded, no exercise row
        // shows.
        CourseDetailActivity noExercise = detail(103);
        ((ViewPager) noExercise.findViewById(R.id.vp_course)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> networkIdle());
        assertNull(tab(noExercise, "课后练习"));
    }

    /** The WebView AgentWeb built into the container. */
    private static WebView findWebView(View container) {
        // Follows the first child at each level down to the WebView that the container holds.
        View view = container;
        while (!(view instanceof WebView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return (WebView) view;
    }

    /**
     * A study-map task opens the courses of its category, and a course row then opens the detail
     * screen.
     */
    @Test
    public void studyMapTaskOpensTheCoursesOfItsCategory() throws Exception {
        loggedIn("zhangsan");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), WebStudyMapActivity.class)
                .putExtra("artical_url", "http://studymap.example/map/index.html?uid=1").putExtra("hideProgress", true)
                .putExtra("hidetoolBar", false).putExtra("userLayoutLoading", true).putExtra("artical_title", "学习地图");
        WebStudyMapActivity map = start(WebStudyMapActivity.class, home);
        WebView web = findWebView(map.findViewById(R.id.fr_web_container));
        assertEquals("http://studymap.example/map/index.html?uid=1", shadowOf(web).getLastLoadedUrl());
        ((CommonImp) shadowOf(web).getJavascriptInterface("common")).skipTask(2, 1, "电力调度");
        Intent task = shadowOf(map).getNextStartedActivity();
        assertEquals(StudyMapActivity.class.getName(), task.getComponent().getClassName());

        StudyMapActivity courses = start(StudyMapActivity.class, task);
        // The task screen lists the courses of category 2; the clicked row opens course 104.
        waitFor(() -> tab(courses, "配网设备运维") != null);
        assertTrue(tab(courses, "电力调度基础") != null);
        clickRow(tab(courses, "配网设备运维"));
        assertEquals(104, shadowOf(courses).getNextStartedActivity().getIntExtra("cid", 0));
    }
}
