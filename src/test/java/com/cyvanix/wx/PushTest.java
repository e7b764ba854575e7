/*
 * Checks the push SDK wiring in two ways. The login screen clears any bound push account, and a
 * successful login binds the typed username. A notification intent resolves to the app's message
 * service and is logged by it. boundAccount reads the account by unbinding it, so each call also
 * clears the binding.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvanix.wx.ui.activity.eastLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push service: its message service in the manifest, and the account bound on login. */
public class PushTest extends AppTest {

    /** The account the push service holds, read by unbinding it (which answers the account dropped). */
    private static String boundAccount() {
        // A one-element array lets the callback hand its result out; it is read as soon as
        // unbindAccount returns, and stays null if onFailed runs.
        String[] account = new String[1];
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                account[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        return account[0];
    }

    @Test
    public void loginScreenUnbindsAndLoginBindsTheUser() throws Exception {
        // Binds an account first so the login screen has one to drop.
        PushServiceFactory.getCloudPushService().bindAccount("lisi", new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        eastLoginActivity login = start(eastLoginActivity.class, new Intent());
        // Null shows that starting the login screen already unbound the earlier account.
        assertNull(boundAccount());
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.qmbtn_login));
        waitFor(login::isFinishing);
        assertEquals("zhangsan", boundAccount());
    }

    @Test
    public void pushedNotificationReachesTheManifestService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageIntentService.class)
                .setAction(AliyunMessageIntentService.ACTION_NOTIFICATION)
                .putExtra("title", "培训通知").putExtra("summary", "新的培训任务已发布");
        // A non-null match means the manifest declares the service for this intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(MyMessageIntentService.class, intent).create().handleIntent();
        // The first log line under the service's tag joins title and summary in this form.
        assertEquals("收到一条推送通知 ： 培训通知, summary:新的培训任务已发布",
                ShadowLog.getLogsForTag("MyMessageIntentService").get(0).msg);
    }
}
