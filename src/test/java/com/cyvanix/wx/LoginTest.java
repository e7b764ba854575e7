/*
 * Robolectric tests for the login screen against the test server. A correct password saves the
 * session and opens the main screen, and a wrong one shows the server's message and saves nothing.
 * A user without tags is sent to the tag screen, which can't be left until tags are saved. The
 * assertions read the saved preferences, the started intents and the server's stored data.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.ui.activity.CourseTagActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

/** Login, and the forced tag choice of a user without tags. */
public class LoginTest extends AppTest {

    @Test
    public void loginSavesTheSessionAndOpensMain() throws Exception {
        eastLoginActivity activity = login("zhangsan", "123456");
        // The login screen finishes once the session is saved and the next screen started.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
        Sp sp = Sp.getInstance(activity);
        assertEquals("zhangsan", sp.getString(Constant.LOGIN_USER, null));
        assertEquals("1", sp.getString(Constant.LOGIN_UID, null));
        // By then the unread count holds zhangsan's two unread notices.
        assertEquals(Integer.valueOf(2), MessageManager.getInstance().getUnReadMessage().getValue());
        // the saved token is one the backend accepts
        assertEquals(200, RetrofitManager.getInstance().getMsgApiService().getUnReadMessageCount().blockingFirst().getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        eastLoginActivity activity = login("zhangsan", "654321");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
        // No token is stored after a refused login.
        assertNull(Sp.getInstance(activity).getString(Constant.LOGIN_TOKEN, null));
    }

    @Test
    public void userWithoutTagsMustChooseTagsFirst() throws Exception {
        // lisi's password is 654321, the one refused for zhangsan.
        eastLoginActivity activity = login("lisi", "654321");
        waitFor(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseTagActivity.class.getName(), intent.getComponent().getClassName());
        // Only the tag screen was started; Main is not opened before the tags are chosen.
        assertNull(next(activity));
        CourseTagActivity tags = start(CourseTagActivity.class, intent);
        TagFlowLayout flow = tags.findViewById(R.id.id_flowlayout);
        // The tag screen shows 15 tags once the server answers.
        waitFor(() -> flow.getChildCount() == 15);
        tags.onBackPressed();
        // Back is ignored here, so the user can't skip the choice.
        assertFalse(tags.isFinishing());
        // Taps the tags at positions 2 to 6, five in all, the least the screen accepts.
        for (int i = 2; i < 7; i++) {
            click(flow.getChildAt(i));
        }
        assertEquals("可以选择5-8个，已选5个", ((TextView) tags.findViewById(R.id.id_tagselInfo)).getText().toString());
        click(tags.findViewById(R.id.btn_tagSave));
        waitFor(tags::isFinishing);
        assertEquals(MainActivity.class.getName(), next(tags));
        synchronized (server) {
            // lisi is the second student in the server data; the tags at positions 2 to 6 are
            // saved as label ids 3 to 7. The data is read under the server's lock, as in the other
            // tests.
            assertEquals("[3,4,5,6,7]", server.data().getAsJsonArray("students").get(1).getAsJsonObject().get("labels").toString());
        }
    }
}
