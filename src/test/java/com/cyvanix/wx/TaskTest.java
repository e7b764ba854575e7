/*
 * Robolectric tests that drive the Tasks tab of MainActivity, the training detail, the progress
 * ranking and the exam intro against the JSON data held by server. The helpers cooperate: text
 * searches the view tree for an exact, on-screen text, seen repeats that search while stepping the
 * main looper 50 ms and scrolling shown lists, clickRow climbs from the found text to its list row
 * and clicks it, and started consumes the next started intent and checks its target class. Tests
 * that change progress edit server's data under its lock and then let time pass or post a
 * CourseStudyEvent so the screens reload. trainInfo keeps the controller of the screen it builds
 * in infoScreen, so lifecycle calls made afterwards act on the latest one.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.cyvanix.wx.event.CourseStudyEvent;
import com.cyvanix.wx.ui.activity.CertificateActivity;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.IntoExamActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.MyScoreActivity;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

/** The Tasks tab's lists, the training detail with its courses, exams and ranking, the exam intro. */
public class TaskTest extends AppTest {

    /** The view on screen under root whose text is text, or null. */
    static View text(View root, String text) {
        // Depth-first search that checks the root before its children: a TextView matches only if
        // its whole text equals text exactly and onScreen accepts it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && onScreen(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the first non-null result is returned, so a
            // later duplicate of the same text is never reached.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shown, on its pager's current page and within its list's bounds (pagers scroll by drawing, which tests skip). */
    private static boolean onScreen(View view) {
        // Walks up from the view through every ancestor that is a View, checking at each step
        // where the current child sits inside its parent.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            // && binds tighter than ||, so these are two separate cases. A pager page counts only
            // if its left edge equals currentItem × pager width (with a 480-pixel pager on item 2,
            // only the page at left 960 passes). A list row is off screen if its bottom is at or
            // above 0 or its top is at or below the list's height.
            if (parent instanceof ViewPager && child.getLeft() != ((ViewPager) parent).getCurrentItem() * parent.getWidth()
                    || parent instanceof RecyclerView && (child.getBottom() <= 0 || child.getTop() >= parent.getHeight())) {
                return false;
            }
        }
        // Once every ancestor passes, the view itself must still be shown, meaning it is visible
        // along its whole ancestor chain.
        return view.isShown();
    }

    /** Lets time pass on the main looper (delayed refresh starts and ends run). */
    static void pass(long millis) {
        // idleFor advances the paused main looper's clock and runs every task that falls due
        // within that span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, scrolling the lists down as a user would, until a view shows text; answers it. */
    static View seen(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each round advances 50 ms and scrolls only while the text is still missing, then
        // searches again. Scrolling is needed because a RecyclerView only lays out the rows that
        // fit, so a far row has no view to find until the list moves.
        waitFor(() -> {
            pass(50);
            if (text(root, text) == null) {
                scroll(root);
            }
            return text(root, text) != null;
        });
        return text(root, text);
    }

    private static void scroll(View view) {
        // Only a shown list is scrolled. It moves 100 pixels down per round while it can, and once
        // at the bottom it jumps back to the top, so repeated rounds cycle through the whole list.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, 100);
            } else {
                list.scrollToPosition(0);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits for the list row showing text and clicks it. */
    static void clickRow(Activity activity, String text) throws Exception {
        View row = seen(activity, text);
        // Climbs from the matching TextView to the list's direct child, so the click lands on the
        // row that carries the item's listener rather than on the inner text view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    private MainActivity tasksTab(String user) {
        // Logs the user in first, so MainActivity starts already signed in.
        loggedIn(user);
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_renwu_ll));
        return main;
    }

    /** Clicks tab i of a flyco tab strip (its title sits in the clickable tab view). */
    static void slidingTab(Activity activity, int stripId, int i) {
        // getTitleView gives the title TextView, and its parent is the tab view that handles
        // clicks.
        click((View) ((SlidingTabLayout) activity.findViewById(stripId)).getTitleView(i).getParent());
    }

    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so a second call checks the
        // start that followed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Marks zhangsan's course 102 finished and his exam 201 passed, as studying and the web exam would. */
    private void finishTaskOne() {
        // Edits are made while holding the server's lock, so they are not interleaved with other
        // code that synchronizes on server.
        synchronized (server) {
            // Sets isOver to 1 on the element at index 1 of taskCourses.
            server.data().getAsJsonArray("taskCourses").get(1).getAsJsonObject().addProperty("isOver", 1);
            // Appends a result with score 80 on the first attempt for uid 1 and exam 201.
            server.data().getAsJsonArray("taskExamResults").add(JsonParser.parseString(
                    "{\"uid\": 1, \"examId\": 201, \"score\": 80, \"attempts\": 1, \"date\": \"2023-08-01\"}"));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trainingListsByStatusRefreshAfterStudy() throws Exception {
        MainActivity main = tasksTab("zhangsan");
        clickRow(main, "2023年度安全生产培训");
        // A row opens TrainInfoActivity with the task id passed as a string extra named msg.
        assertEquals("1", started(main, TrainInfoActivity.class).getStringExtra("msg"));
        // Before the change, the task shows one third of its study done.
        seen(main, "已学33%");
        // finishing the task's course and exam moves it to the finished list once a study event comes
        finishTaskOne();
        // Lets pending delayed work on the main looper run before the study event is posted.
        pass(1000);
        BusFactory.getBus().post(new CourseStudyEvent());
        // Waits until the task has left the list that is currently shown.
        waitFor(() -> text(main.getWindow().getDecorView(), "2023年度安全生产培训") == null);
        // Tab 1 of the strip now lists the task, and it opens the same detail screen.
        slidingTab(main, R.id.tab_train, 1);
        clickRow(main, "2023年度安全生产培训");
        assertEquals("1", started(main, TrainInfoActivity.class).getStringExtra("msg"));
        // Tab 2 holds an expired task, which only shows a toast and starts no screen.
        slidingTab(main, R.id.tab_train, 2);
        clickRow(main, "2022年度消防培训");
        assertEquals("已过期", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aListWithoutTasksSaysSo() throws Exception {
        MainActivity main = tasksTab("lisi");
        slidingTab(main, R.id.tab_train, 2);
        seen(main, "暂无数据");
    }

    @Test
    public void courseAndExamTaskLists() throws Exception {
        MainActivity main = tasksTab("zhangsan");
        ((TabLayout) main.findViewById(R.id.tab_mission)).getTabAt(1).select();
        clickRow(main, "配网设备运维学习");
        // The course row passes its course id as an int extra named cid.
        assertEquals(104, started(main, CourseDetailActivity.class).getIntExtra("cid", 0));
        ((TabLayout) main.findViewById(R.id.tab_mission)).getTabAt(2).select();
        clickRow(main, "安全规程考试");
        Intent exam = started(main, IntoExamActivity.class);
        // examId and taskId are string extras and are joined with a space for one comparison, here
        // exam 201 under task 21.
        assertEquals("201 21", exam.getStringExtra("examId") + " " + exam.getStringExtra("taskId"));
        clickRow(main, "年终考试");
        // An exam that has not started yet is refused with a toast.
        assertEquals("此考试未开始", toast());
        // a passed exam shows its results only once the exam's time is over
        clickRow(main, "调度规程考试");
        // The toast is polled because it appears only after a reply arrives.
        waitFor(() -> "考试日期结束后才可看分数及解析".equals(toast()));
        clickRow(main, "入职考试");
        // peekNextStartedActivity leaves the intent in the queue, so started can still consume and
        // check it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The results page is addressed by uid and eid in the URL's fragment.
        assertEquals("http://exam.vendor.example/index.html#/?results?uid=1&eid=202",
                started(main, WebDetailActivity.class).getStringExtra("artical_url"));
        // a sub-tab revisited shows its list again
        ((TabLayout) main.findViewById(R.id.tab_mission)).getTabAt(0).select();
        ((TabLayout) main.findViewById(R.id.tab_mission)).getTabAt(2).select();
        // Selecting another sub-tab and then coming back must show the exam list again.
        seen(main, "安全规程考试");
    }

    /**
     * Controller of the most recent trainInfo screen; each call to trainInfo replaces it, so
     * recreate, pause and restart act on the last one built.
     */
    private ActivityController<TrainInfoActivity> infoScreen;

    private TrainInfoActivity trainInfo(String taskId, String name) throws Exception {
        loggedIn("zhangsan");
        // setup runs create, start and resume; the task id goes in as the string extra msg.
        infoScreen = Robolectric.buildActivity(TrainInfoActivity.class, new Intent().putExtra("msg", taskId)).setup();
        TrainInfoActivity info = infoScreen.get();
        // Waits until the training name has loaded into the title.
        waitFor(() -> name.equals(text(info, R.id.textView_trainInfo_tital)));
        return info;
    }

    @Test
    public void trainingDetailKeepsItsCoursesAfterRecreation() throws Exception {
        trainInfo("1", "2023年度安全生产培训");
        // recreate destroys the activity and builds a new one from its saved state, so get()
        // afterwards returns the new instance, which must show its courses again.
        infoScreen.recreate();
        TrainInfoActivity again = infoScreen.get();
        waitFor(() -> "2023年度安全生产培训".equals(text(again, R.id.textView_trainInfo_tital)));
        seen(again, "事故案例 (1)");
    }

    @Test
    public void trainingDetailWithItsCoursesRankingAndCertificate() throws Exception {
        TrainInfoActivity info = trainInfo("1", "2023年度安全生产培训");
        // Four texts joined with spaces: the credits, 2 courses in all, 1 done and 0 exams done.
        assertEquals("10学分 2 1 0", text(info, R.id.text_trainInfo_score) + " " + text(info, R.id.textView_course_all)
                + " " + text(info, R.id.textView_course_done) + " " + text(info, R.id.textView_exam_done));
        // The pass badge of an unfinished task is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.imageView_pass).getVisibility());
        click(info.findViewById(R.id.ll_trainInfo));
        // The progress row opens the ranking screen with the same task id.
        assertEquals("1", started(info, MyScoreActivity.class).getStringExtra("msg"));
        // the task's courses by category, with the student's progress
        seen(info, "事故案例 (1)");
        seen(info, "已学100%");
        clickRow(info, "安全生产规程解读");
        assertEquals(101, started(info, CourseDetailActivity.class).getIntExtra("cid", 0));
        // a finished task with a certificate shows its badge, which opens the certificate
        TrainInfoActivity done = trainInfo("2", "新员工入职培训");
        waitFor(() -> done.findViewById(R.id.imageView_pass).getVisibility() == View.VISIBLE);
        click(done.findViewById(R.id.imageView_pass));
        assertEquals("2", started(done, CertificateActivity.class).getStringExtra("msg"));
    }

    @Test
    public void taskExamOpensOnlyAfterAllCoursesAndShowsResultsAfterItsEnd() throws Exception {
        TrainInfoActivity info = trainInfo("1", "2023年度安全生产培训");
        slidingTab(info, R.id.tab_course_and_exam, 1);
        clickRow(info, "安全规程考试");
        // The exam stays closed while any course of the task is unfinished.
        assertEquals("请学习完所有课程再来参加考试！", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // the student leaves to study the task's last course on its screen, then comes back
        slidingTab(info, R.id.tab_course_and_exam, 0);
        seen(info, "事故案例 (1)");
        ((TabLayout) info.findViewById(R.id.tabLayout2)).getTabAt(1).select();
        clickRow(info, "典型事故案例分析");
        Intent course = started(info, CourseDetailActivity.class);
        // Pauses and stops the training screen as if the student had left it.
        infoScreen.pause().stop();
        // Robolectric's shadow retriever only answers for registered data sources, so a duration
        // of 12000 ms is registered for the lesson's video URL before the course screen reads it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://media.example/102/1.mp4", new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        CourseDetailActivity study = start(CourseDetailActivity.class, course);
        waitFor(() -> withText(study.getWindow().getDecorView(), "1.1 触电事故") != null);
        clickRow(withText(study.getWindow().getDecorView(), "1.1 触电事故"));
        // Advances 1 s per round until the completion toast with its 8 points has been shown.
        waitFor(() -> {
            pass(1000);
            return ShadowToast.showedToast("恭喜您完成本次培训！\n+8分");
        });
        study.finish();
        // Brings the training screen back to the front, which makes it reload its counts.
        infoScreen.restart().start().resume();
        // Waits for the static COURSE_FINISH counter to reach 2, meaning both courses are now
        // done.
        waitFor(() -> TrainInfoActivity.COURSE_FINISH == 2);
        slidingTab(info, R.id.tab_course_and_exam, 1);
        clickRow(info, "安全规程考试");
        Intent exam = started(info, IntoExamActivity.class);
        // The same exam now opens under task 1, the task of this screen.
        assertEquals("201 1", exam.getStringExtra("examId") + " " + exam.getStringExtra("taskId"));
        TrainInfoActivity done = trainInfo("2", "新员工入职培训");
        slidingTab(done, R.id.tab_course_and_exam, 1);
        // The finished task's exam tab shows the passed label.
        seen(done, "合格");
        clickRow(done, "入职考试");
        waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals("http://exam.vendor.example/index.html#/?results?uid=1&eid=202",
                started(done, WebDetailActivity.class).getStringExtra("artical_url"));
    }

    @Test
    public void progressRankingOfTheTask() throws Exception {
        loggedIn("zhangsan");
        MyScoreActivity score = start(MyScoreActivity.class, new Intent().putExtra("msg", "1"));
        // Waits for the student's own rank to load.
        waitFor(() -> "2".equals(text(score, R.id.textView_score_my)));
        // Joined texts: 2 students in all, 1 finished, 1 in progress and 0 in the last field.
        assertEquals("2 1 1 0", text(score, R.id.textView_score_all) + " " + text(score, R.id.textView_score_done) + " "
                + text(score, R.id.textView_score_ing) + " " + text(score, R.id.textView_score_before));
        seen(score, "33%");
        seen(score, "李四");
    }

    @Test
    public void examIntroOpensTheWebExamOnlyWhenOpen() throws Exception {
        loggedIn("zhangsan");
        // The intro takes examId and taskId as string extras.
        IntoExamActivity intro = start(IntoExamActivity.class, new Intent().putExtra("examId", "201").putExtra("taskId", "21"));
        waitFor(() -> "安全规程考试".equals(text(intro, R.id.tv_intoExam_title)));
        // The duration and the explanation are joined with a space for one comparison.
        assertEquals("60 闭卷考试，限时60分钟。", text(intro, R.id.textView_intoExam_time) + " " + text(intro, R.id.tv_intoExam_explain));
        click(intro.findViewById(R.id.btn_intoExam_into));
        Intent web = started(intro, WebDetailActivity.class);
        assertEquals("http://exam.vendor.example/index.html#/?uid=1&eid=201", web.getStringExtra("artical_url"));
        // The exam opens with hidetoolBar true, and the intro finishes itself.
        assertTrue(web.getBooleanExtra("hidetoolBar", false) && intro.isFinishing());
        // Exam 203 under task 23 exists but has not started, so the button only shows a toast.
        IntoExamActivity later = start(IntoExamActivity.class, new Intent().putExtra("examId", "203").putExtra("taskId", "23"));
        waitFor(() -> "年终考试".equals(text(later, R.id.tv_intoExam_title)));
        click(later.findViewById(R.id.btn_intoExam_into));
        assertEquals("考试未开始", toast());
        assertNull(shadowOf(later).getNextStartedActivity());
        // an exam asked for under a task it is not part of is refused
        start(IntoExamActivity.class, new Intent().putExtra("examId", "203").putExtra("taskId", "21"));
        waitFor(() -> "考试不存在".equals(toast()));
    }
}
