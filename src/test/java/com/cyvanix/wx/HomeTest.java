/*
 * Tests the home tab of MainActivity against the test backend. Each test logs a user in, starts
 * the main screen, waits twice for the network to go idle, then clicks banners, shortcuts, task
 * rows, course tabs or the promotion. texts() flattens the visible text under a view. started()
 * turns the next recorded intent into "ShortName{sorted extras}", so a whole click sequence
 * compares as one list, with null where a click started nothing. Several tests change the server
 * data under its lock, before or during the run, to reach cases such as an empty course task, a
 * new course or no promotion.
 */
package com.cyvanix.wx;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.ui.activity.CategoryActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.fragment.CourseLatestFragment;
import com.cyvanix.wx.ui.fragment.CourseRecommendFragment;
import com.cyvanix.wx.ui.fragment.HomeFragment;
import com.cyvanix.wx.ui.fragment.MissionFragment;
import com.google.gson.Gson;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/** The home tab's banner, shortcuts, key categories, tasks, course tabs, promotion and unit prompt. */
public class HomeTest extends AppTest {

    /** The non-empty texts shown under the view (title bars included), in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only TextView and QMUIQQFaceView yield text here; every other view gives null.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // A visible view with text contributes just that text. A hidden view contributes nothing,
        // and neither does anything under it.
        if (view.getVisibility() == View.VISIBLE && text != null && text.length() > 0) {
            out.add(text.toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The next started screen and its extras, or null. */
    static String started(Activity activity) {
        // Takes the next recorded intent off the queue; null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Missing extras become an empty bundle, so such a start reads "Name{}".
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // The TreeMap sorts the keys so the string is stable, e.g. "TrainInfoActivity{msg=3,
        // showRank=true}".
        TreeMap<String, Object> values = new TreeMap<>();
        for (String key : extras.keySet()) {
            values.put(key, extras.get(key));
        }
        // The regex strips everything up to the last dot, leaving the simple class name whether
        // the short name is relative or fully qualified.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + values;
    }

    private MainActivity home(String user) throws Exception {
        loggedIn(user);
        MainActivity main = startMain();
        waitFor(AppTest::networkIdle);
        waitFor(AppTest::networkIdle);
        return main;
    }

    private static View tab(MainActivity main, Class<?> fragment) {
        // HomeFragment is found by its class name used as a tag, and the course tabs are its child
        // fragments.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getChildFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment class in the message when no such tab exists.
        throw new AssertionError(fragment);
    }

    /** Clicks each row (or page) of the list and answers what each click started. */
    private static List<String> clickEach(Activity activity, ViewGroup list) {
        List<String> opened = new ArrayList<>();
        // Only children currently laid out are clicked. Each click's intent is consumed before the
        // next click.
        for (int i = 0; i < list.getChildCount(); i++) {
            click(list.getChildAt(i));
            opened.add(started(activity));
        }
        return opened;
    }

    private static boolean missionTabOn(MainActivity main, int page) {
        // True only when the Mission fragment is shown and its pager sits on the given page.
        return !main.getSupportFragmentManager().findFragmentByTag(MissionFragment.class.getName()).isHidden()
                && ((ViewPager) main.findViewById(R.id.vp_mission)).getCurrentItem() == page;
    }

    private static ViewPager banner(MainActivity main) throws Exception {
        // The banner widget's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        // Clicking waits until all seven banner pages are in the adapter.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        // An offscreen limit of 7 makes the pager build every page, so clickEach reaches all of
        // them; the idle lets that layout run.
        pager.setOffscreenPageLimit(7);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void bannersOpenTheirTargets() throws Exception {
        MainActivity main = home("zhangsan");
        // The sixth banner starts nothing; the unit-prompt test clicks it to raise the prompt
        // again.
        assertEquals(asList("WebDetailActivity{artical_title=安全生产月, artical_url=http://portal.vendor.example/banner/1.html}",
                "CourseDetailActivity{cid=101}", "TrainInfoActivity{msg=3, showRank=true}", "PracticeActivity{categoryId=4, uid=1}",
                "WebDetailActivity{artical_title=活动专题, artical_url=http://portal.vendor.example/banner/5.html, hidetoolBar=true}",
                null, "PDFActivity{title=安全手册, url=http://portal.vendor.example/banner/manual.pdf}"), clickEach(main, banner(main)));
    }

    @Test
    public void topicShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = home("zhangsan");
        RecyclerView topics = main.findViewById(R.id.rv_home_channel);
        assertEquals(asList("课程", "考试", "直播", "学习地图", "电子书"), texts(topics));
        // The exam shortcut starts no activity, and the check below shows the Mission tab ends on
        // its page 2.
        assertEquals(asList("CourseTableActivity{}", null, "LiveCourseTabListActivity{}",
                "WebStudyMapActivity{artical_title=学习地图, artical_url=http://studymap.example/map/index.html?uid=1, hideProgress=true, hidetoolBar=false, userLayoutLoading=true}",
                "EbookTableActivity{}"), clickEach(main, topics));
        assertTrue(missionTabOn(main, 2));
    }

    @Test
    public void keyCategoryOpensItsCourseSearch() throws Exception {
        MainActivity main = home("zhangsan");
        RecyclerView keys = main.findViewById(R.id.rv_importance_course);
        // Key categories arrive asynchronously, so the row texts are polled.
        waitFor(() -> texts(keys).equals(asList("安全规程", "事故案例", "电力调度")));
        click(keys.getChildAt(2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("电力调度", intent.getStringExtra("title"));
        // The "request" extra is a serialized object; Gson turns it into a JSON tree so categoryId
        // can be read without naming its class.
        assertEquals(2, new Gson().toJsonTree(intent.getSerializableExtra("request")).getAsJsonObject().get("categoryId").getAsInt());
    }

    @Test
    public void myTasksOpenCourseExamOrTraining() throws Exception {
        // Adds a course task for uid 1 with an empty course list, before the home screen loads.
        synchronized (server) {
            server.data().getAsJsonArray("tasks").add(JsonParser.parseString(
                    "{taskId: 13, taskType: 1, taskName: '空课程学习', score: 2, isForever: 2, finalTime: '', courses: [], exams: [], uids: [1]}"));
        }
        MainActivity main = home("zhangsan");
        RecyclerView tasks = main.findViewById(R.id.rv_mytasks);
        // Four rows are awaited, the added task among them.
        waitFor(() -> tasks.getChildCount() == 4);
        // the unfinished training and courses and the open exam, opened as the Mission tab opens them
        assertTrue(texts(tasks).containsAll(asList("2023年度安全生产培训", "结束时间：2099-12-31 23:59", "配网设备运维学习", "空课程学习", "安全规程考试", "5学分")));
        // The null entry is the empty course task, which only shows the toast asserted next.
        assertEquals(asList("TrainInfoActivity{msg=1}", "CourseDetailActivity{cid=104, courseImg=null}", null,
                "IntoExamActivity{examId=201, taskId=21}"), clickEach(main, tasks));
        // a course task that holds no course is listed without a course id
        assertEquals("数据错误，无课程ID", toast());
        // The home mission button switches to the Mission tab on page 0.
        click(main.findViewById(R.id.button_home_mission));
        assertTrue(missionTabOn(main, 0));
    }

    @Test
    public void courseTabsShowLatestAndRecommendedAndRefresh() throws Exception {
        MainActivity main = home("zhangsan");
        View latest = tab(main, CourseLatestFragment.class);
        RecyclerView recommend = tab(main, CourseRecommendFragment.class).findViewById(R.id.rv_max_hot);
        // a pull (once the one the tab starts with has ended) reloads both tabs
        SmartRefreshLayout pull = main.findViewById(R.id.activity_swipe_refresh_layout);
        // Each try idles the main looper for 200 ms. autoRefresh returns false when it cannot
        // start a refresh, so polling repeats until a pull really begins while the network is
        // idle.
        Callable<Boolean> pulled = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return networkIdle() && pull.autoRefresh();
        };
        waitFor(pulled);
        // Pulled data has arrived once the latest tab shows the newest date and the recommend list
        // has at least four rows.
        waitFor(() -> texts(latest).contains("2023-05-08") && recommend.getChildCount() >= 4);
        // pages of three days, the next page once the end of the list shows
        waitFor(() -> texts(latest).equals(asList("2023-05-08", "安全生产规程解读", "320人在学", "2023-05-06", "典型事故案例分析",
                "150人在学", "2023-05-01", "电力调度基础", "90人在学", "2023-04-20", "配网设备运维", "60人在学", "没有更多数据")));
        waitFor(() -> texts(recommend).equals(asList("安全生产规程解读", "320人在学", "典型事故案例分析", "150人在学", "电力调度基础",
                "90人在学", "配网设备运维", "60人在学", "没有更多数据")));
        // Child 2 of the recommend list is the third course, id 103.
        click(recommend.getChildAt(2));
        // Here courseImg is an empty string, while the task row above passes null.
        assertEquals("CourseDetailActivity{cid=103, courseImg=}", started(main));
        synchronized (server) {
            // The new course copies the first course with a later date and 999 watchers. It should
            // lead both lists: latest is ordered by date, and recommended, as listed above, by
            // watchers (320, 150, 90, 60).
            JsonObject course = server.data().getAsJsonArray("courses").get(0).getAsJsonObject().deepCopy();
            course.addProperty("id", 105);
            course.addProperty("name", "新版安全规程");
            course.addProperty("createTime", "2023-06-01");
            course.addProperty("watch", 999);
            server.data().getAsJsonArray("courses").add(course);
        }
        // A second real pull must bring the new course to the top of both tabs.
        waitFor(pulled);
        waitFor(() -> texts(latest).toString().startsWith("[2023-06-01, 新版安全规程, 999人在学, 2023-05-08")
                && texts(recommend).toString().startsWith("[新版安全规程, 999人在学, 安全生产规程解读"));
    }

    @Test
    public void courseTabsRefreshAfterTheScreenIsRecreated() throws Exception {
        home("zhangsan");
        // recreate rebuilds the activity, and mainController.get() returns the new instance whose
        // fragments must still refresh.
        mainController.recreate();
        MainActivity main = mainController.get();
        waitFor(AppTest::networkIdle);
        synchronized (server) {
            JsonObject course = server.data().getAsJsonArray("courses").get(0).getAsJsonObject().deepCopy();
            course.addProperty("id", 105);
            course.addProperty("name", "新版安全规程");
            course.addProperty("createTime", "2023-06-01");
            server.data().getAsJsonArray("courses").add(course);
        }
        SmartRefreshLayout pull = main.findViewById(R.id.activity_swipe_refresh_layout);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return networkIdle() && pull.autoRefresh();
        });
        // The tab is looked up on each poll because recreation made new fragments.
        waitFor(() -> texts(tab(main, CourseLatestFragment.class)).contains("新版安全规程"));
    }

    @Test
    public void promotionOpensItsCategoryCourses() throws Exception {
        MainActivity main = home("zhangsan");
        View promotion = main.findViewById(R.id.iv_advertisement);
        // The promotion image becomes visible once its data has loaded.
        waitFor(() -> promotion.getVisibility() == View.VISIBLE);
        click(promotion);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("电力调度", intent.getStringExtra("title"));
        // The category screen is started from the intent the promotion recorded.
        CategoryActivity category = start(CategoryActivity.class, intent);
        RecyclerView courses = category.findViewById(R.id.rv_search_item);
        waitFor(() -> texts(courses).containsAll(asList("电力调度基础", "配网设备运维")));
        click(courses.getChildAt(1));
        assertEquals("CourseDetailActivity{cid=103, courseImg=}", started(category));
        // an unknown category is refused
        start(CategoryActivity.class, new Intent().putExtra("request", 99).putExtra("title", "无"));
        waitFor(() -> "分类不存在".equals(toast()));
    }

    @Test
    public void withoutPromotionTheExhibitionOpens() throws Exception {
        synchronized (server) {
            // Setting promoteCategory to JSON null makes the promotion open the exhibition page
            // instead.
            server.data().add("promoteCategory", JsonNull.INSTANCE);
        }
        MainActivity main = home("zhangsan");
        View promotion = main.findViewById(R.id.iv_advertisement);
        waitFor(() -> promotion.getVisibility() == View.VISIBLE);
        click(promotion);
        assertEquals("WebDetailActivity{artical_title=示例单位线上展馆, artical_url=http://exhibition.example, hideProgress=false, hidetoolBar=false}",
                started(main));
    }

    @Test
    public void unitPromptWithoutUnitLeadsToTheUnitScreen() throws Exception {
        MainActivity main = home("zhangsan");
        // zhangsan has no unit, so the prompt view appears after loading.
        View prompt = main.findViewById(R.id.fl);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.gotoset));
        assertEquals("ChangeUnitActivity{}", started(main));
        // Leaving for the unit screen hides the prompt.
        assertEquals(View.GONE, prompt.getVisibility());
        // the unit banner asks again
        click(banner(main).getChildAt(5));
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
    }

    @Test
    public void userWithUnitAndNoLabelsSeesNoPromptOrRecommendations() throws Exception {
        MainActivity main = home("lisi");
        RecyclerView recommend = tab(main, CourseRecommendFragment.class).findViewById(R.id.rv_max_hot);
        waitFor(() -> texts(tab(main, CourseLatestFragment.class)).contains("2023-05-08"));
        // lisi has a unit, so no prompt shows; with no labels, the recommend tab lacks the course.
        assertEquals(View.GONE, main.findViewById(R.id.fl).getVisibility());
        assertFalse(texts(recommend).contains("安全生产规程解读"));
    }
}
