/*
 * Robolectric tests for the job-map screens. Each test logs in as zhangsan, starts one activity
 * with the extras it needs, and checks the texts it shows, the toasts it raises and the intents
 * its clicks start. Finding rows, clicking and reading started intents go through the AppTest and
 * TaskTest helpers. The 1000dp height gives room for the finished-task detail's stacked lists to
 * lay out.
 */
package com.cyvanix.wx;

import static com.cyvanix.wx.TaskTest.seen;
import static com.cyvanix.wx.TaskTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.JobmapDetailListActivity;
import com.cyvanix.wx.ui.activity.JobmapListActivity;
import com.cyvanix.wx.ui.activity.JobmapTrainInfoActivity;
import com.cyvanix.wx.ui.activity.TrainInfoDoneActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The job maps with their web map and detail list, the job map's task detail and the finished-task detail
 * (on a tall screen: the finished-task detail stacks its rank list under two lists and five texts).
 */
@Config(qualifiers = "h1000dp")
public class JobMapTest extends AppTest {

    @Test
    public void jobMapsShowProgressAndOpenTheWebMap() throws Exception {
        loggedIn("zhangsan");
        JobmapListActivity maps = start(JobmapListActivity.class, new Intent());
        seen(maps, "已完成 0%");
        seen(maps, "已完成 66%");
        View row = seen(maps, "安全管理员岗位地图");
        // seen answers the view holding the map's name; climbing through its parents reaches the
        // row view that also holds that row's continue button.
        while (row.findViewById(R.id.tv_continue) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tv_continue));
        // The web map's URL carries uid=1, the id saved for zhangsan at login.
        assertEquals("http://exam.vendor.example/map/index.html#/?uid=1&mid=1",
                started(maps, WebDetailActivity.class).getStringExtra("artical_url"));
    }

    @Test
    public void jobMapDetailListsItsCertificates() throws Exception {
        loggedIn("zhangsan");
        // The job id goes in as an int extra under the activity's own key.
        JobmapDetailListActivity detail = start(JobmapDetailListActivity.class,
                new Intent().putExtra(JobmapDetailListActivity.KEY_JOB_ID, 1));
        seen(detail, "入职培训合格证书");
        seen(detail, "100%");
        seen(detail, "33%");
    }

    @Test
    public void jobMapTaskDetailGatesItsExamOnTheCourses() throws Exception {
        loggedIn("zhangsan");
        // This screen takes the task id as the string extra msg.
        JobmapTrainInfoActivity info = start(JobmapTrainInfoActivity.class, new Intent().putExtra("msg", "1"));
        TaskTest.clickRow(info, "安全规程考试");
        // The exam row is refused while a course is unfinished: a toast appears and no screen is
        // started.
        assertEquals("请学习完所有课程再来参加考试！", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("2023年度安全生产培训", ((TextView) info.findViewById(R.id.textView_trainInfo_tital)).getText().toString());
        TaskTest.clickRow(info, "典型事故案例分析");
        // A course row opens the course detail with course id 102 as an int extra.
        assertEquals(102, started(info, CourseDetailActivity.class).getIntExtra("cid", 0));
    }

    @Test
    public void finishedTaskDetailOpensCoursesButNoExam() throws Exception {
        loggedIn("zhangsan");
        TrainInfoDoneActivity done = start(TrainInfoDoneActivity.class, new Intent().putExtra("msg", "2"));
        TaskTest.clickRow(done, "入职考试");
        // A finished task refuses its exam with a toast, yet its courses still open, here with cid
        // 103.
        assertEquals("培训已完成，不能进行考试", toast());
        seen(done, "合格");
        seen(done, "李四");
        TaskTest.clickRow(done, "电力调度基础");
        assertEquals(103, started(done, CourseDetailActivity.class).getIntExtra("cid", 0));
    }
}
