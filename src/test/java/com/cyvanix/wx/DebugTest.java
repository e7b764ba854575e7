/*
 * Checks the debug screen: its proxy field saves the proxy_url preference, which the app's
 * requests then use, or removes it when empty, and its test buttons start their screens and show
 * toasts. clickFor joins each click to the intent it started, so each button's target is checked
 * right after its click.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.LoginMsgBody;
import com.cyvanix.wx.ui.activity.DebugActivity;
import com.cyvanix.wx.ui.activity.LiveCourseTabListActivity;
import com.cyvanix.wx.ui.activity.LiveVideoCourseActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;

import org.junit.Test;

/** The debug panel: the proxy_url setting and the test buttons. */
public class DebugTest extends AppTest {

    /**
     * Clicks the button and answers the next activity the screen started, or null when the click
     * started none.
     */
    private static Intent clickFor(DebugActivity debug, int button) {
        click(debug.findViewById(button));
        return shadowOf(debug).getNextStartedActivity();
    }

    @Test
    public void proxySettingIsSavedAndClearedAndRoutesRequests() throws Exception {
        DebugActivity debug = start(DebugActivity.class, new Intent());
        Sp sp = Sp.getInstance(debug);
        // Clears any saved proxy first, so the test starts with no setting.
        click(debug.findViewById(R.id.btn_clear));
        assertNull(sp.getString("proxy_url", null));
        // Enters the test server's address, so the login request below reaches that server.
        type(debug, R.id.edt_proxy, server.url());
        click(debug.findViewById(R.id.btn_submit));
        assertEquals(server.url(), sp.getString("proxy_url", null));
        // the app's requests now reach the address set here
        assertEquals(200, RetrofitManager.getInstance().getMsgApiService()
                .getLoginData(new LoginMsgBody("zhangsan", "123456")).blockingFirst().getResultCode());
        // an empty entry removes the setting
        type(debug, R.id.edt_proxy, "");
        // Submitting the empty entry removes the preference rather than storing an empty string.
        click(debug.findViewById(R.id.btn_submit));
        assertNull(sp.getString("proxy_url", null));
    }

    /**
     * Each test button opens its screen with fixed extras; the PDF button also shows a toast.
     */
    @Test
    public void testButtonsOpenTheirScreensAndToast() {
        DebugActivity debug = start(DebugActivity.class, new Intent());
        Intent pdf = clickFor(debug, R.id.btn_pdf);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("测试", pdf.getStringExtra("title"));
        assertEquals("fdf", pdf.getStringExtra("url"));
        assertEquals("恭喜你完成本次培训！\n+5分", toast());
        Intent live = clickFor(debug, R.id.btn_live);
        assertEquals(LiveVideoCourseActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("liveId", 0));
        assertEquals(LiveCourseTabListActivity.class.getName(), clickFor(debug, R.id.btn_live_list).getComponent().getClassName());
        // After two toast presses, the latest toast text is the one checked.
        click(debug.findViewById(R.id.btn_toast));
        click(debug.findViewById(R.id.btn_toast));
        assertEquals("恭喜你完成本次培训fd成本次培训fdfd2", toast());
    }
}
