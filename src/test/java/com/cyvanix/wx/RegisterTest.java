/*
 * Walks the older login screen's registration flow and a sign-in with the new account, then the
 * inputs each screen refuses. fill and signIn only type and tap; callers wait for toasts or for
 * the screen to finish themselves.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.ui.activity.LoginActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.RegisterActivity;

import org.junit.Test;

/** Registration from the older login screen, and signing in there with the new account. */
public class RegisterTest extends AppTest {

    private static void fill(RegisterActivity register, String user, String password, String confirm) {
        type(register, R.id.et_register_user, user);
        type(register, R.id.et_register_password, password);
        type(register, R.id.et_register_password_confirm, confirm);
        click(register.findViewById(R.id.qmrb_register_confirm));
    }

    /**
     * Returns the same screen so a call can be chained.
     */
    private static LoginActivity signIn(LoginActivity login, String user, String password) {
        type(login, R.id.et_login_user, user);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.qmrb_login));
        return login;
    }

    @Test
    public void registeredAccountSignsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // The register button only records an intent; the test starts RegisterActivity from it.
        click(login.findViewById(R.id.qmrb_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = start(RegisterActivity.class, intent);
        fill(register, "wangwu", "abc123", "abc123");
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        // Signs in on the first login screen, which stays open while registering.
        signIn(login, "wangwu", "abc123");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        // A successful sign-in saves the name and the new account's uid, 3, as strings in Sp.
        assertEquals("wangwu", Sp.getInstance(login).getString(Constant.LOGIN_USER, null));
        assertEquals("3", Sp.getInstance(login).getString(Constant.LOGIN_UID, null));
    }

    @Test
    public void refusedEntriesKeepTheScreens() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        // Empty and mismatched entries are checked right after the click; the taken name and the
        // short password below are waited for instead.
        fill(register, "", "abc123", "abc123");
        assertEquals("用户名和密码不能为空", toast());
        fill(register, "wangwu", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", toast());
        fill(register, "zhangsan", "abc123", "abc123");
        waitFor(() -> "用户名已经被注册！".equals(toast()));
        fill(register, "wangwu", "abc", "abc");
        waitFor(() -> "密码长度为6-18位".equals(toast()));
        // None of the refused entries finished the register screen.
        assertFalse(register.isFinishing());
        LoginActivity login = start(LoginActivity.class, new Intent());
        signIn(login, "wangwu", "");
        assertEquals("不能为空哦！！！", toast());
        signIn(login, "zhangsan", "abc123");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A refused sign-in starts no screen.
        assertNull(next(login));
    }
}
