/*
 * Covers the Discover tab, where each of the user's labels is a pager page listing the courses of
 * that label, and the label editor, whose saved choice reloads those pages. The static helpers
 * turn views into text lists: rows lays a RecyclerView out and reads one text view per row, texts
 * gathers every TextView below a view, and titles reads the pager's page titles. labelPage finds a
 * label's list through the Discover fragment's child fragments. Tests wait on these lists, since
 * data arrives from the test server after the screens open.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.CourseTagActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.fragment.CourseTagFragment;
import com.cyvanix.wx.ui.fragment.CourseTagItemFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Courses by my labels on the Discover tab, and editing my labels. */
public class DiscoverTest extends AppTest {

    /** The texts of the rows' views with the id, after a layout pass of the list. */
    static List<String> rows(RecyclerView list, int id) {
        // Rows exist as child views only after a measure and layout pass, so the list is laid out
        // before its children are read.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Children without the id, such as the empty view, are skipped, so an empty list gives
            // an empty result.
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** Lays the list out on a tall screen, so that its rows exist as views. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Collects the texts of the view and of all its descendants, depth first in child order; a
     * view that is not a ViewGroup yields only its own text.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Answers an empty list while the pager has no adapter.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    /** The page of the label, once its list shows. */
    private static RecyclerView labelPage(MainActivity main, int labelId) throws Exception {
        // A one-element array, so the lambda can hand out the list it finds.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(CourseTagFragment.class.getName()).getChildFragmentManager().getFragments()) {
                // A page counts as found only once its fragment has a view; the wait also requires
                // the network to be idle, so the list's data has arrived.
                if (f instanceof CourseTagItemFragment && f.getArguments().getInt("classifyId") == labelId && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.rv_course_table_item);
                }
            }
            return found[0] != null && networkIdle();
        });
        return found[0];
    }

    /**
     * Logs a user in, opens the main screen and switches to the Discover tab through the bottom
     * bar.
     */
    private MainActivity openDiscover() {
        loggedIn("zhangsan");
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_coursetag_ll));
        return main;
    }

    @Test
    public void discoverShowsMyLabelsAndTheirCourses() throws Exception {
        MainActivity main = openDiscover();
        ViewPager pager = main.findViewById(R.id.vp_courseproject);
        // The user's five labels become five pages, in the order of the titles checked next.
        waitFor(() -> titles(pager).size() == 5);
        assertEquals(Arrays.asList("安全生产", "电力调度", "设备运维", "配网技术", "营销服务"), titles(pager));
        RecyclerView list = labelPage(main, 1);
        waitFor(() -> rows(list, R.id.tv_course_name).size() == 2);
        assertEquals(Arrays.asList("安全生产规程解读", "典型事故案例分析"), rows(list, R.id.tv_course_name));
        // Child 2 is the row of 典型事故案例分析, which opens course 102.
        click(list.getChildAt(2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("cid", 0));
        // a label without courses shows the empty view
        pager.setCurrentItem(4);
        // Page 4, the fifth, is label 5, which has no courses.
        RecyclerView empty = labelPage(main, 5);
        waitFor(() -> rows(empty, R.id.tv_course_name).isEmpty() && texts(empty).contains("暂无数据"));
    }

    @Test
    public void editedLabelsAreSavedAndDiscoverReloads() throws Exception {
        MainActivity main = openDiscover();
        ViewPager pager = main.findViewById(R.id.vp_courseproject);
        waitFor(() -> titles(pager).size() == 5);
        // The top bar's tag button opens the label editor.
        click(main.findViewById(R.id.topBar_for_findtag));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseTagActivity.class.getName(), intent.getComponent().getClassName());
        CourseTagActivity tags = start(CourseTagActivity.class, intent);
        TagFlowLayout flow = tags.findViewById(R.id.id_flowlayout);
        // The first page of the editor shows 15 tags, with the user's 5 labels already selected.
        waitFor(() -> flow.getChildCount() == 15);
        assertEquals(5, flow.getSelectedList().size());
        // 换一批 adds the next page; past the last one it says there are no more
        click(tags.findViewById(R.id.tx_changeTag));
        // One press of 换一批 adds 3 tags, making 18; the next press adds none.
        waitFor(() -> flow.getChildCount() == 18);
        click(tags.findViewById(R.id.tx_changeTag));
        waitFor(() -> "没有更多标签了！".equals(toast()));
        assertEquals(18, flow.getChildCount());
        // After these two clicks, label 1 is no longer selected and label 10 is, so five stay
        // selected, within the 5 to 8 allowed.
        click(flow.getChildAt(0));
        click(flow.getChildAt(9));
        assertEquals("可以选择5-8个，已选5个", ((TextView) tags.findViewById(R.id.id_tagselInfo)).getText().toString());
        // Saving stores the labels on the server and closes the editor.
        click(tags.findViewById(R.id.btn_tagSave));
        waitFor(tags::isFinishing);
        assertEquals("已保存", toast());
        synchronized (server) {
            assertEquals("[2,3,4,5,10]", server.data().getAsJsonArray("students").get(0).getAsJsonObject().get("labels").toString());
        }
        // Discover reloads with the new labels
        waitFor(() -> titles(pager).contains("应急管理"));
        // The pages follow the new labels; the fifth is label 10, whose single course is checked
        // next.
        assertEquals(Arrays.asList("电力调度", "设备运维", "配网技术", "营销服务", "应急管理"), titles(pager));
        pager.setCurrentItem(4);
        RecyclerView list = labelPage(main, 10);
        waitFor(() -> rows(list, R.id.tv_course_name).size() == 1);
        assertEquals("典型事故案例分析", rows(list, R.id.tv_course_name).get(0));
    }
}
