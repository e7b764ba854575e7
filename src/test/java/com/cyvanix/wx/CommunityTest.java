/*
 * Exercises the forum web page in the main screen's community tab and the post screen it opens.
 * openForum switches to that tab and returns its web view. fromPage feeds the view messages shaped
 * like the bridge script's, and publish uses the toPublish operation to get the post screen's
 * intent. Post screens are built through ActivityControllers, so tests can end their lifecycle and
 * hand them the picker and course results by hand. The server's dynamics array and the first
 * student's score show what a post stored and the points it awarded.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.PostWeiBoActivity;
import com.cyvanix.wx.ui.activity.WeiboCourseListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.view.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okio.Okio;

/** The study forum page: its URL, links and bridge handlers; posting a dynamic to it. */
public class CommunityTest extends AppTest {

    private X5WebView openForum() {
        // Clicking the community bottom tab shows the forum's web view inside the main screen.
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_shequ_ll));
        return main.findViewById(R.id.shequ_web_view);
    }

    /** The page calls an app handler through the bridge. */
    private static void fromPage(X5WebView web, String handler, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        // data is a string property, so callers pass JSON text that is already encoded.
        message.addProperty("data", data);
        message.addProperty("callbackId", "cb_1");
        web.handleMessage(message.toString());
    }

    /** The forum's publish button: opens the post screen of the topic. */
    private Intent publish(X5WebView web, String topicId) {
        // content nests the topic as JSON inside a string, hence the double escaping; topicId "1"
        // yields the content {"topicId":"1"}.
        fromPage(web, "offcnWebToApp", "{\"op\":\"toPublish\",\"content\":\"{\\\"topicId\\\":\\\"" + topicId + "\\\"}\"}");
        // The start is read from the application's shadow rather than from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostWeiBoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent next(ActivityController<?> controller) {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** Writes and here picks (as the picker answers) pictures for the post. */
    private static void pickPictures(ActivityController<PostWeiBoActivity> post, String... names) throws Exception {
        RecyclerView grid = post.get().findViewById(R.id.recyclerView);
        // The grid needs a layout pass before its cells exist. Cell 0 opens the image picker, as
        // the next assertion checks.
        DiscoverTest.layout(grid);
        click(grid.getChildAt(0).findViewById(R.id.iv_img));
        Intent picker = next(post);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            // Real files in the cache dir, each holding a short text, so the upload has bytes to
            // send.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), ("picture " + name).getBytes());
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        // The picker's answer is code 1004 with the chosen items under extra_result_items, handed
        // to the post screen by hand.
        shadowOf(post.get()).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
    }

    private static String text(ActivityController<?> controller, int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private JsonArray dynamics() {
        synchronized (server) {
            // A deep copy, so callers read a snapshot that later server changes can't alter.
            return server.data().getAsJsonArray("dynamics").deepCopy();
        }
    }

    private int score() {
        synchronized (server) {
            // The score of the first student in the server data, read under the same lock.
            return server.data().getAsJsonArray("students").get(0).getAsJsonObject().get("score").getAsInt();
        }
    }

    @Test
    public void forumLoadsWithTheLoginAndAnswersItsLinksAndBridge() throws Exception {
        String token = loggedIn("zhangsan");
        X5WebView web = openForum();
        // The forum URL carries uid, the login token and the display name; the ver value that ends
        // it is not checked.
        assertTrue(web.getUrl(), web.getUrl().startsWith(
                "http://bbs.example/studyBBS/index.html#/topicHome?uid=1&token=" + token + "&name=张三&ver="));
        fromPage(web, "offcnWebToApp", "{\"op\":\"getStatusBarHeight\"}");
        assertTrue(web.getUrl(), web.getUrl().contains("{\"responseId\":\"cb_1\",\"responseData\":\"24\"}"));
        assertEquals("1", publish(web, "1").getStringExtra("intent_extra_normal"));
        // links: phone numbers dial, documents open in a viewer, pages stay in the forum
        WebViewClient client = web.getWebViewClient();
        // true means the app handled the link itself; a tel: link starts the dialer with the same
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
        client.shouldOverrideUrlLoading(web, "http://bbs.example/files/rules.pdf");
        // A PDF link loads the bundled pdf.js viewer, with the file URL Base64-encoded with
        // DEFAULT flags, which end it with a newline.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file="
                + Base64.encodeToString("http://bbs.example/files/rules.pdf".getBytes(), Base64.DEFAULT), web.getUrl());
        // the viewer page ships in the app with the pdf.js build it loads
        assertTrue(Okio.buffer(Okio.source(web.getContext().getAssets().open("pdfjs/web/viewer.html"))).readUtf8()
                .contains("<script src=\"../build/pdf.min.js\">"));
        // open throws if an asset is absent, so opening and closing proves that both scripts ship.
        web.getContext().getAssets().open("pdfjs/build/pdf.min.js").close();
        web.getContext().getAssets().open("pdfjs/build/pdf.worker.min.js").close();
        client.shouldOverrideUrlLoading(web, "http://bbs.example/files/plan.docx");
        // An Office document loads an online viewer, with the link URI-encoded as its src.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode("http://bbs.example/files/plan.docx"), web.getUrl());
        client.shouldOverrideUrlLoading(web, "http://bbs.example/studyBBS/index.html#/topic/3");
        // Any other link stays in the forum view.
        assertEquals("http://bbs.example/studyBBS/index.html#/topic/3", web.getUrl());
    }

    @Test
    public void postWithPicturesAndCourseIsStoredAndAwardsPoints() throws Exception {
        loggedIn("zhangsan");
        X5WebView web = openForum();
        // The starting score is 121, so the post's reward can be measured against it.
        waitFor(() -> score() == 121);
        ActivityController<PostWeiBoActivity> post = Robolectric.buildActivity(PostWeiBoActivity.class, publish(web, "1")).setup();
        click(post.get().findViewById(R.id.post_wb_title_fabu_tv));
        // With no text, the post is refused with a toast asking for text before the pictures are
        // checked.
        assertEquals("请填写文本", toast());
        type(post.get(), R.id.contentTET, "今天学习了安全规程");
        // The counter shows characters typed out of 200; the content is 9 characters long.
        assertEquals("9/200", text(post, R.id.input_count_tv));
        click(post.get().findViewById(R.id.post_wb_title_fabu_tv));
        assertEquals("请选择图片", toast());
        // choose the course from the searched list
        click(post.get().findViewById(R.id.course_ll));
        Intent choose = next(post);
        ActivityController<WeiboCourseListActivity> courses = Robolectric.buildActivity(WeiboCourseListActivity.class, choose).setup();
        RecyclerView list = courses.get().findViewById(R.id.course_list_rv);
        // All four courses list before any search; searching for the keyword narrows them to one.
        waitFor(() -> DiscoverTest.rows(list, R.id.item_weibo_course_tv).size() == 4);
        type(courses.get(), R.id.contentTET, "安全");
        click(courses.get().findViewById(R.id.search_tv));
        waitFor(() -> DiscoverTest.rows(list, R.id.item_weibo_course_tv).equals(Arrays.asList("安全生产规程解读")));
        click(list.getChildAt(0));
        assertTrue(courses.get().isFinishing());
        // The course list's result code and intent are passed to the post screen by hand.
        shadowOf(post.get()).receiveResult(choose, shadowOf(courses.get()).getResultCode(), shadowOf(courses.get()).getResultIntent());
        assertEquals("安全生产规程解读", text(post, R.id.post_wb_course_name_tv));
        pickPictures(post, "a.png", "b.png");
        // Two pictures picked out of a limit of nine.
        assertEquals("2/9", text(post, R.id.tvCount));
        click(post.get().findViewById(R.id.post_wb_title_fabu_tv));
        waitFor(post.get()::isFinishing);
        assertEquals("上传成功", toast());
        JsonObject stored = dynamics().get(0).getAsJsonObject();
        assertEquals("今天学习了安全规程", stored.get("content").getAsString());
        assertEquals("1", stored.get("topicId").getAsString());
        assertEquals("101", stored.get("courseId").getAsString());
        assertEquals(1, stored.get("uid").getAsInt());
        assertEquals(2, stored.getAsJsonArray("images").size());
        // 121 becomes 124, so a post awards 3 points.
        waitFor(() -> score() == 124);
        // closing the post screen makes the forum reload
        post.pause().stop().destroy();
        assertTrue(web.getUrl(), web.getUrl().contains("\"handlerName\":\"offcnAppToWeb\""));
    }

    @Test
    public void refusedPostStaysOpenAndEmptySearchSaysSo() throws Exception {
        loggedIn("zhangsan");
        X5WebView web = openForum();
        // Topic 99 is refused by the server, so the screen stays open and nothing is stored.
        ActivityController<PostWeiBoActivity> post = Robolectric.buildActivity(PostWeiBoActivity.class, publish(web, "99")).setup();
        type(post.get(), R.id.contentTET, "没有这个话题");
        pickPictures(post, "c.png");
        click(post.get().findViewById(R.id.post_wb_title_fabu_tv));
        waitFor(() -> "上传失败，请重新上传".equals(toast()));
        assertFalse(post.get().isFinishing());
        assertEquals(0, dynamics().size());
        // An empty intent_course_id opens the course list with none chosen.
        WeiboCourseListActivity courses = start(WeiboCourseListActivity.class, new Intent().putExtra("intent_course_id", ""));
        type(courses, R.id.contentTET, "没有的课程");
        click(courses.findViewById(R.id.search_tv));
        waitFor(() -> courses.findViewById(R.id.wei_bo_no_data_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pictureDeletedInPreviewIsNotPosted() throws Exception {
        loggedIn("zhangsan");
        ActivityController<PostWeiBoActivity> post = Robolectric.buildActivity(PostWeiBoActivity.class, publish(openForum(), "1")).setup();
        type(post.get(), R.id.contentTET, "今天学习了安全规程");
        pickPictures(post, "a.png", "b.png");
        RecyclerView grid = post.get().findViewById(R.id.recyclerView);
        DiscoverTest.layout(grid);
        click(grid.getChildAt(0).findViewById(R.id.iv_img));
        // the preview answers what is left after its picture was deleted
        Intent preview = next(post);
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        // Keeps only the second picture, as if the first were deleted in the preview; subList is
        // copied into a new list.
        ArrayList<ImageItem> left = new ArrayList<>(((ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items")).subList(1, 2));
        // RESULT_CODE_BACK carries the pictures left after the preview.
        shadowOf(post.get()).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra("extra_image_items", left));
        // One picture remains of the limit of nine, and only it is uploaded.
        assertEquals("1/9", text(post, R.id.tvCount));
        click(post.get().findViewById(R.id.post_wb_title_fabu_tv));
        waitFor(post.get()::isFinishing);
        assertEquals(1, dynamics().get(0).getAsJsonObject().getAsJsonArray("images").size());
    }
}
