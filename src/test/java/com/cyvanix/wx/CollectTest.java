/*
 * Covers the collection and study history lists, swipe-to-delete on their rows against the test
 * server's data, and the points shop page with its JavaScript bridge. listed signs in as zhangsan,
 * opens a list screen into the screen field and checks the first row. deleteFirst then swipes that
 * row open, confirms the delete, compares the ids left in the server data and reopens the screen,
 * which replaces screen. The server data is only read or edited while holding the server's
 * monitor.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.MyCollectActivity;
import com.cyvanix.wx.ui.activity.MyScroeWebActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.ui.activity.PostWeiBoActivity;
import com.cyvanix.wx.ui.activity.StudyRecordActivity;
import com.google.gson.JsonElement;
import com.ycbjie.webviewlib.view.BridgeWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My collection, study history, the points shop and its bridge. */
public class CollectTest extends AppTest {

    /**
     * Set by listed and replaced by deleteFirst with the reopened screen, so later lookups read
     * the fresh list.
     */
    private Activity screen;

    /** Opens the list screen of zhangsan and checks its first row. */
    private RecyclerView listed(Class<? extends Activity> cls, int count, String first, String rate) throws Exception {
        loggedIn("zhangsan");
        screen = start(cls, new Intent());
        RecyclerView list = rows(screen, count);
        assertEquals(first, text(list, 0, R.id.tv_collect_name));
        assertEquals(rate, text(list, 0, R.id.tv_progress));
        return list;
    }

    private RecyclerView rows(Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_collect_table);
        // getChildCount counts laid-out rows, not adapter items, and the wait also needs every
        // request to have finished.
        waitFor(() -> networkIdle() && list.getChildCount() == count);
        return list;
    }

    /**
     * row is an index among the laid-out children, not an adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Swipes the first row open, deletes it, confirms, sees the toast; then the seed list and the reloaded rows lack it. */
    private void deleteFirst(RecyclerView list, String question, String toast, String seedKey, String left, String next) throws Exception {
        View row = list.getChildAt(0), delete = row.findViewById(R.id.tv_collect_delete);
        // Before the swipe, the delete button lies past the row's right edge, out of view.
        assertTrue(delete.getLeft() >= row.getWidth());
        // A leftward drag along the row's vertical middle: down at x 300, a small move to 280, a
        // move to 100, then up at 100, so 200 pixels in all.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 280},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], row.getHeight() / 2f, 0));
        }
        // Once open, the button's right edge less the row's scroll offset equals the row width, so
        // the whole button is in view.
        assertEquals(row.getWidth(), delete.getRight() - row.getScrollX());
        click(delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> toast.equals(toast()));
        // Whatever the server answers, the row closes back to no scroll.
        assertEquals(0, row.getScrollX());
        StringBuilder ids = new StringBuilder();
        // Builds a space-separated list of the courseId of each remaining seed entry, for example
        // "103 104".
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(seedKey)) {
                ids.append(' ').append(e.getAsJsonObject().get("courseId"));
            }
        }
        assertEquals(left, ids.toString().trim());
        // The reopened list must show one row per id left; "103 104" splits into 2 rows.
        screen = start(screen.getClass(), new Intent());
        assertEquals(next, text(rows(screen, left.split(" ").length), 0, R.id.tv_collect_name));
    }

    @Test
    public void collectionListsOpensAndSwipeDeletes() throws Exception {
        RecyclerView list = listed(MyCollectActivity.class, 3, "安全生产规程解读", "已学35%");
        click(list.getChildAt(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second collection row opens the course detail screen for course id 103.
        assertEquals(103, detail.getIntExtra("cid", 0));
        // a course liked on its screen shows its like in the list
        CourseDetailActivity course = start(CourseDetailActivity.class, detail);
        // Waits until a chapter title shows, so the like is tapped on a loaded course.
        waitFor(() -> withText(course.getWindow().getDecorView(), "第一章") != null);
        click(course.findViewById(R.id.line_like));
        waitFor(() -> course.findViewById(R.id.img_like).isSelected());
        // After deleting the first entry, 103 and 104 remain, and the new first row is course 103,
        // the one just liked.
        deleteFirst(list, "确定要删除该条收藏吗？", "删除成功！", "collects", "103 104", "电力调度基础");
        ImageView like = ((RecyclerView) screen.findViewById(R.id.rv_collect_table)).getChildAt(0).findViewById(R.id.imageView_collect_like);
        // The like icon is identified by the resource it was created from, the pressed-like image.
        assertEquals(R.mipmap.icon_zan_down, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyListsAndDeletesOneAndEmptyShowsNothing() throws Exception {
        RecyclerView list = listed(StudyRecordActivity.class, 2, "典型事故案例分析", "已学60%");
        deleteFirst(list, "确定要删除该条学习记录吗？", "删除成功！", "studyRecords", "101", "安全生产规程解读");
        // lisi has no study records, so the reopened screen shows its empty layout and the adapter
        // has no items.
        loggedIn("lisi");
        StudyRecordActivity empty = start(StudyRecordActivity.class, new Intent());
        waitFor(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(empty, 0).getAdapter().getItemCount());
    }

    @Test
    public void historyDeleteTheServerRefusesShowsItsMessageAndKeepsTheRow() throws Exception {
        RecyclerView list = listed(StudyRecordActivity.class, 2, "典型事故案例分析", "已学60%");
        // Removing the first record from the server data alone makes the app's delete of it fail.
        synchronized (server) {
            server.data().getAsJsonArray("studyRecords").remove(0);
        }
        // The server's refusal message shows as the toast, and the seed still holds only 101.
        deleteFirst(list, "确定要删除该条学习记录吗？", "学习记录不存在", "studyRecords", "101", "安全生产规程解读");
        // This is the first screen's list, which keeps both rows after the failed delete.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsShopLoadsItsPageAndAnswersTheBridge() throws Exception {
        // uid and token travel in the shop URL's query, and the web view must load this exact URL.
        String url = URLConfig.Score_URL + "/?uid=1&token=t1";
        MyScroeWebActivity shop = start(MyScroeWebActivity.class, new Intent().putExtra("artical_url", url));
        BridgeWebView web = shop.findViewById(R.id.shequ_web_view);
        assertEquals(url, web.getUrl());

        bridge(web, "offcnWebToApp", new JSONObject().put("op", "getStatusBarHeight"));
        // The bridge answers by loading a URL carrying the response JSON, whose responseId echoes
        // callbackId cb_1 and whose responseData is the status bar height, 24, as a string.
        assertTrue(web.getUrl(), web.getUrl().contains("{\"responseId\":\"cb_1\",\"responseData\":\"24\"}"));
        // content is itself JSON encoded as a string inside the message data.
        bridge(web, "offcnWebToApp", new JSONObject().put("op", "toGetAccessoryFile")
                .put("content", new JSONObject().put("fileUrl", "http://shop.example/rules.pdf").toString()));
        Intent pdf = shadowOf(shop).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://shop.example/rules.pdf", pdf.getStringExtra("url"));
        bridge(web, "offcnWebToApp", new JSONObject().put("op", "toPublish")
                .put("content", new JSONObject().put("topicId", "7").toString()));
        Intent post = shadowOf(shop).getNextStartedActivity();
        assertEquals(PostWeiBoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("intent_extra_normal"));
        // The page's back callback, sent with no data, finishes the shop screen.
        bridge(web, "h5ClickBackCallback", null);
        assertTrue(shop.isFinishing());
    }

    /** The page calls a handler of the app, as the bridge script sends it. */
    private static void bridge(BridgeWebView web, String handler, JSONObject data) throws Exception {
        // Mirrors the message the bridge script posts. With null data the key is left out, since
        // org.json's put with a null value removes the mapping.
        web.handleMessage(new JSONObject().put("handlerName", handler).put("callbackId", "cb_1")
                .put("data", data == null ? null : data.toString()).toString());
        // Idling the main looper runs the handler before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
