/*
 * Robolectric tests for the Mine tab of the main screen: the student's position, score and study
 * days, the unread and cache badges, the web link list, the screen each row opens with its extras,
 * and the service phone dialog. openMine logs in zhangsan, starts Main, switches to the Mine tab
 * and waits for the user number. It also sets the main field that text and open read. The first
 * test plays a minute of a lesson beforehand so that today's study shows.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.exam.activity.ErrorBookActivity;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.CertificateTabListActivity;
import com.cyvanix.wx.ui.activity.LearningRankingActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.MessageActivity;
import com.cyvanix.wx.ui.activity.MineSetActivity;
import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;
import com.cyvanix.wx.ui.activity.MyClassListActivity;
import com.cyvanix.wx.ui.activity.MyCollectActivity;
import com.cyvanix.wx.ui.activity.MyScroeWebActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

/** The Mine tab: the student's figures, the badges, each row opening its screen, the web links, the service phone. */
public class MineTest extends AppTest {

    /**
     * Set by openMine; open and text read it, so they must run after it.
     */
    private MainActivity main;

    private void openMine() throws Exception {
        loggedIn("zhangsan");
        main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_mine_ll));
        // The tab has loaded once the user number shows zhangsan.
        waitFor(() -> "zhangsan".equals(text(R.id.userNumber)));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks the row and answers the intent it started. */
    private Intent open(int row, Class<?> screen) {
        click(main.findViewById(row));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails unless the click started this screen, and returns the intent so tests can check
        // its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTheStudentBadgesAndWebLinks() throws Exception {
        // a minute of a lesson today: today's study, one more day, a run of one
        loggedIn("zhangsan");
        // Gives the lesson's media a duration of 200000 ms, since Robolectric's retriever returns
        // no metadata until told.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://media.example/104/1.mp4", new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "200000");
        CourseDetailActivity course = start(CourseDetailActivity.class, new Intent().putExtra("cid", 104));
        waitFor(() -> withText(course.getWindow().getDecorView(), "1.1 巡视要点") != null);
        clickRow(withText(course.getWindow().getDecorView(), "1.1 巡视要点"));
        // Advancing the looper 70 seconds plays over a minute, shown below as one minute today.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        // Waits for the study report to be answered before leaving the course.
        waitFor(AppTest::networkIdle);
        course.finish();
        openMine();
        assertEquals("安全管理员", text(R.id.user_position));
        // 120, or 121 when Main's points award on start is answered first
        assertTrue(text(R.id.textView_study_score).matches("学分 12[01]"));
        assertEquals("今日学习 1分钟", text(R.id.tv_today_learn));
        // Today's minute adds a third study day but starts a run of one.
        assertEquals("累计学习 3天", text(R.id.tv_total_learning));
        assertEquals("连续学习 1天", text(R.id.tv_continuous_learn));
        // Main's counter is refreshed by hand, and the Mine row then shows 2.
        MessageManager.getInstance().refreshMessageCount();
        waitFor(() -> "2".equals(text(R.id.mine_message_unread_num_tv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_message_unread_num_tv).getVisibility());
        // Nothing has been cached, so the cache count stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mine_cache_num_tv).getVisibility());

        RecyclerView links = main.findViewById(R.id.mine_web_rv);
        // Two web links come from the server, and the link area is shown once they exist.
        waitFor(() -> links.getChildCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_web_click_cl).getVisibility());
        assertEquals("规章制度", ((TextView) links.getChildAt(1).findViewById(R.id.item_mine_web_url_list_tv)).getText().toString());
        // The first link opens its page in WebDetailActivity.
        click(links.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.vendor.example/links/tiku.html", web.getStringExtra("artical_url"));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        openMine();
        open(R.id.line_my_class, MyClassListActivity.class);
        open(R.id.line_message, MessageActivity.class);
        open(R.id.line_mine_cache, MyCacheCenterActivity.class);
        open(R.id.line_mine_collection, MyCollectActivity.class);
        open(R.id.lo_study_score, LearningRankingActivity.class);
        // The error book gets the uid as the string "1", the certificate list gets type 1, and
        // settings gets the header URL.
        assertEquals("1", open(R.id.line_error, ErrorBookActivity.class).getStringExtra("uid"));
        assertEquals(1, open(R.id.line_get_authentication, CertificateTabListActivity.class).getIntExtra("type", -1));
        assertTrue(open(R.id.img_set, MineSetActivity.class).hasExtra("headerUrl"));
        String shop = open(R.id.line_order, MyScroeWebActivity.class).getStringExtra("artical_url");
        // The shop URL ends with the session token, which changes with each login, so only its
        // start is compared.
        assertTrue(shop, shop.startsWith("http://portal.vendor.example/shop/index.html#/order?uid=1&token="));
    }

    @Test
    public void serviceRowOffersTheServicePhone() throws Exception {
        openMine();
        // Lets the tab's requests finish before the service row is tapped.
        waitFor(AppTest::networkIdle);
        click(main.findViewById(R.id.line_service));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("工作日 9:00-17:00 为您服务", shadowOf(dialog).getMessage().toString());
        // Confirming dials rather than calls: the intent is ACTION_DIAL with the service number.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
    }
}
