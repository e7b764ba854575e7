/*
 * Walks password recovery through its three screens against the test backend. sendCode fills in
 * the phone, waits for the first screen to finish, then starts the code screen from the intent
 * that screen recorded. The code is taken from the server's last code for that phone and typed one
 * character per edit. The new-password screen is started the same way once the code screen
 * finishes. The failure tests check that the screen stays open, shows a toast and starts nothing.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvanix.wx.ui.activity.ForgetCodeActivity;
import com.cyvanix.wx.ui.activity.ForgetNewPasswordActivity;
import com.cyvanix.wx.ui.activity.ForgetPasswordActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;

import org.junit.Test;

/** Password recovery: phone → code sent → code checked → new password, which then logs in. */
public class ForgetPasswordTest extends AppTest {

    /** Asks a code for the phone and opens the code screen the app starts. */
    private ForgetCodeActivity sendCode(String phone) throws Exception {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class, new Intent());
        type(activity, R.id.et_phonenumber, phone);
        click(activity.findViewById(R.id.qmrb_next));
        // Finishing marks a successful send; the toast is read only after that.
        waitFor(activity::isFinishing);
        assertEquals("验证码已发送!", toast());
        return start(ForgetCodeActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    private static void enterCode(ForgetCodeActivity activity, String code) {
        // Each digit is typed as its own edit rather than entered whole.
        for (char c : code.toCharArray()) {
            type(activity, R.id.et_code, String.valueOf(c));
        }
    }

    @Test
    public void recoverySetsANewPasswordThatLogsIn() throws Exception {
        ForgetCodeActivity code = sendCode("13800000001");
        enterCode(code, server.lastCode("13800000001"));
        waitFor(code::isFinishing);
        ForgetNewPasswordActivity password = start(ForgetNewPasswordActivity.class, shadowOf(code).getNextStartedActivity());
        // Five characters break the 6–18 rule locally, so the toast is asserted at once with no
        // wait.
        type(password, R.id.et_phonenumber, "12345");
        click(password.findViewById(R.id.qmrb_next));
        assertEquals("请输入6-18位字符!", toast());
        type(password, R.id.et_phonenumber, "abc9876");
        click(password.findViewById(R.id.qmrb_next));
        waitFor(password::isFinishing);
        assertEquals("密码修改成功，请重新登录！", toast());
        // Logging in with the new password and reaching MainActivity shows that the server stored
        // it.
        eastLoginActivity login = login("zhangsan", "abc9876");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        ForgetCodeActivity code = sendCode("13800000002");
        // Builds a code that is surely wrong: the last code plus one, wrapped to six digits, so
        // "999999" becomes "000000".
        enterCode(code, String.format("%06d", (Integer.parseInt(server.lastCode("13800000002")) + 1) % 1000000));
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(code.isFinishing());
        assertNull(next(code));
        // After a refusal the code boxes are cleared.
        assertEquals("", ((TextView) code.findViewById(R.id.tv_code1)).getText().toString());
    }

    @Test
    public void onlyRegisteredPhonesGetACode() throws Exception {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class, new Intent());
        // Ten digits fail the local format check at once. The eleven-digit number below passes
        // that check, but the server has it unregistered.
        type(activity, R.id.et_phonenumber, "1380000000");
        click(activity.findViewById(R.id.qmrb_next));
        assertEquals("请输入正确的手机号!", toast());
        type(activity, R.id.et_phonenumber, "13900000000");
        click(activity.findViewById(R.id.qmrb_next));
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
    }
}
