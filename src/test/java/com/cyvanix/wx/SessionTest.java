package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A 401 answer sends the user to login (noSkip) and back; the token refresh on Home replaces the saved token. */
public class SessionTest extends AppTest {

    private Sp sp() {
        return Sp.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Main started with an unknown token: its calls answer 401 and each opens the login screen. */
    private Intent loginAfterExpiredToken() throws Exception {
        loggedIn("zhangsan");
        sp().putString(Constant.LOGIN_TOKEN, "expired");
        MainActivity main = startMain();
        waitFor(() -> next(main) != null && networkIdle());
        Intent login = shadowOf(main).getNextStartedActivity();
        while (shadowOf(main).peekNextStartedActivity() != null) {
            assertEquals(eastLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        return login;
    }

    @Test
    public void expiredTokenOpensLoginWithoutSkip() throws Exception {
        Intent login = loginAfterExpiredToken();
        assertEquals(eastLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(eastLoginActivity.KEY_NO_SKIP, false));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void loginThereReturnsWithoutSecondMain() throws Exception {
        eastLoginActivity login = start(eastLoginActivity.class, loginAfterExpiredToken());
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.qmbtn_login));
        waitFor(login::isFinishing);
        assertNull(next(login));
        assertFalse(mainController.get().isFinishing());
        // Main reports the daily login points on the login event, now with the new token
        waitFor(() -> {
            synchronized (server) {
                return server.data().getAsJsonArray("students").get(0).getAsJsonObject().get("score").getAsInt() == 121;
            }
        });
    }

    @Test
    public void tokenRefreshRetiresTheOldToken() throws Exception {
        String old = loggedIn("zhangsan");
        MainActivity main = startMain();
        waitFor(() -> !old.equals(sp().getString(Constant.LOGIN_TOKEN, old)) && networkIdle());
        // a call with the new token (the unread count on resume) passes and retires the old one
        MessageManager.getInstance().getUnReadMessage().setValue(0);
        mainController.pause().resume();
        waitFor(() -> Integer.valueOf(2).equals(MessageManager.getInstance().getUnReadMessage().getValue()));
        assertNull(next(main));
        sp().putString(Constant.LOGIN_TOKEN, old);
        mainController.pause().resume();
        waitFor(() -> next(main) != null);
        assertEquals(eastLoginActivity.class.getName(), next(main));
    }
}
