/*
 * Exercises course search, from the course table's search button through the results list to a
 * course's detail. The first test keeps its first search screen in its own controller so it can
 * destroy it. It then checks the history tag in new instances, both before and after clearing it.
 * The second test adds courses to the server to force a second page of results, and checks that an
 * unknown word finds none.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.CourseTableActivity;
import com.cyvanix.wx.ui.activity.SearchActivity;
import com.cyvanix.wx.ui.activity.SearchItemActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Course search: history kept across restarts, tags, clear, paged results. */
public class SearchTest extends AppTest {

    /**
     * Asserts that the search screen's next started intent targets the results screen, then starts
     * it; the intent is consumed, so call this once per search.
     */
    private static SearchItemActivity results(SearchActivity search) {
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchItemActivity.class.getName(), next.getComponent().getClassName());
        return start(SearchItemActivity.class, next);
    }

    /**
     * Looks up a view with this text under the window's decor view; callers treat null as absent.
     */
    private static View text(android.app.Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void searchKeepsHistoryTagsAcrossRestartsAndOpensResults() throws Exception {
        loggedIn("zhangsan");
        CourseTableActivity courses = start(CourseTableActivity.class, new Intent());
        click(courses.findViewById(R.id.topBar_for_search));
        assertEquals(SearchActivity.class.getName(), next(courses));

        // Built by hand instead of start() so the test can destroy it later and show that history
        // outlives the screen.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = first.get();
        click(search.findViewById(R.id.button_search));
        assertEquals("请输入查询内容", toast());
        type(search, R.id.et_search_text, "安全");
        click(search.findViewById(R.id.button_search));
        SearchItemActivity found = results(search);
        waitFor(() -> text(found, "安全生产规程解读") != null);
        assertNull(text(found, "典型事故案例分析"));
        clickRow(text(found, "安全生产规程解读"));
        Intent detail = shadowOf(found).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the course id as an int extra named cid, 101 here.
        assertEquals(101, detail.getIntExtra("cid", 0));
        first.pause().stop().destroy();

        SearchActivity again = start(SearchActivity.class, new Intent());
        RecyclerView tags = again.findViewById(R.id.rv_seach_history);
        // One tag: the single word searched before the restart.
        assertEquals(1, tags.getAdapter().getItemCount());
        clickRow(withText(tags, "安全"));
        SearchItemActivity foundAgain = results(again);
        waitFor(() -> text(foundAgain, "安全生产规程解读") != null);

        click(again.findViewById(R.id.button_searchhistory_delete));
        assertEquals(0, tags.getAdapter().getItemCount());
        // A third instance also shows no tags, so clearing reached the saved history too.
        assertEquals(0, ((RecyclerView) start(SearchActivity.class, new Intent()).findViewById(R.id.rv_seach_history)).getAdapter().getItemCount());
    }

    @Test
    public void resultsArePagedAndAnUnknownWordFindsNothing() throws Exception {
        loggedIn("zhangsan");
        synchronized (server) {
            for (int i = 1; i <= 20; i++) {
                // Without deepCopy, all twenty entries would be the same object and the course
                // they copy would be renamed too.
                JsonObject course = server.data().getAsJsonArray("courses").get(2).getAsJsonObject().deepCopy();
                // Ids run from 901 to 920 and names from 调度规程第1讲 to 第20讲, all matching the query
                // below.
                course.addProperty("id", 900 + i);
                course.addProperty("name", "调度规程第" + i + "讲");
                server.data().getAsJsonArray("courses").add(course);
            }
        }
        SearchActivity search = start(SearchActivity.class, new Intent());
        type(search, R.id.et_search_text, "调度规程");
        click(search.findViewById(R.id.button_search));
        SearchItemActivity found = results(search);
        RecyclerView list = found.findViewById(R.id.rv_search_item);
        // More than 15 rows shows a first page has loaded; scrolling far down then loads exactly
        // five more.
        waitFor(() -> networkIdle() && list.getAdapter().getItemCount() > 15);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 5);

        type(search, R.id.et_search_text, "不存在的课程");
        click(search.findViewById(R.id.button_search));
        SearchItemActivity none = results(search);
        waitFor(() -> networkIdle());
        // Idles the main looper so the empty reply reaches the adapter before its data is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) none.findViewById(R.id.rv_search_item)).getAdapter()).getData().isEmpty());
    }
}
