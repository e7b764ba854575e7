/*
 * Robolectric test for notifications. Main's bell badge shows zhangsan's two unread notices, and
 * the bell opens a list of three notices. A notice opens its web page, and reading the list clears
 * the badge once Main resumes.
 */
package com.cyvanix.wx;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.MessageActivity;

import org.junit.Test;

/** Notifications from the home bell, the unread badge, and a message's page. */
public class MessageTest extends AppTest {

    @Test
    public void bellOpensNotificationsAndReadingClearsTheBadge() throws Exception {
        loggedIn("zhangsan");
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.textView_dingding);
        // Waits until the fetched count 2 shows on a visible badge.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        click(main.findViewById(R.id.btn_head_msg));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity messages = start(MessageActivity.class, intent);
        RecyclerView list = messages.findViewById(R.id.message_recylerview);
        // The list has three rows once it has loaded.
        waitFor(() -> list.getChildCount() == 3);
        // texts flattens each row's title and date in order, the dates running from latest to
        // earliest.
        assertEquals(asList("《安全生产规程》培训任务已发布", "2023-05-08 09:00", "您的证书已生成，请到我的证书查看", "2023-05-06 14:30",
                "五月学习积分排行已更新", "2023-05-01 08:00"), HomeTest.texts(list));
        assertTrue(HomeTest.texts(messages.getWindow().getDecorView()).contains("通知"));
        click(list.getChildAt(1));
        // The notice opens WebDetailActivity with its title and page URL as extras.
        assertEquals("WebDetailActivity{artical_title=您的证书已生成，请到我的证书查看, artical_url=http://portal.vendor.example/notice/2.html}",
                HomeTest.started(messages));
        // the list was read: back on the main screen the badge goes
        mainController.pause().resume();
        // Resuming Main refreshes the count, after which the badge is hidden.
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
