package com.cyvanix.wx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.ui.activity.eastLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The app as it joins itself, with the backend stand-in on 127.0.0.1 behind the proxy_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, BackendServer.DEFAULT_DATA);
        Sp.getInstance(RuntimeEnvironment.getApplication()).putString("proxy_url", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("condition not met in time");
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The screen the activity started next, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the login screen, types the user and password and clicks login. */
    protected static eastLoginActivity login(String user, String password) {
        eastLoginActivity activity = start(eastLoginActivity.class, new Intent());
        type(activity, R.id.et_username, user);
        type(activity, R.id.et_password, password);
        click(activity.findViewById(R.id.qmbtn_login));
        return activity;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
