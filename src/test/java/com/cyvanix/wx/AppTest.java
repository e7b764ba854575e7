package com.cyvanix.wx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/** The app as it joins itself, with the backend stand-in on 127.0.0.1 behind the proxy_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected ActivityController<MainActivity> mainController;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, BackendServer.DEFAULT_DATA);
        Sp.getInstance(RuntimeEnvironment.getApplication()).putString("proxy_url", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Saves a seeded user's login as a successful login does; answers the token. */
    protected String loggedIn(String username) {
        synchronized (server) {
            for (JsonElement student : server.data().getAsJsonArray("students")) {
                JsonObject login = student.getAsJsonObject().deepCopy();
                if (login.get("username").getAsString().equals(username)) {
                    login.addProperty("token", server.issueToken(username));
                    UserInfoManager.getInstance().saveLoginInfo(new Gson().fromJson(login, LoginData.class));
                    return login.get("token").getAsString();
                }
            }
        }
        throw new IllegalArgumentException(username);
    }

    /** Starts the main screen, with the permissions it asks for granted; it is closed after the test. */
    protected MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /** Closes the screens a test opened, so that none of them hears a later test's events. */
    @After
    public void closeMain() {
        if (mainController != null) {
            started.add(mainController);
            mainController = null;
        }
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the test or the screen itself closed it
            }
        }
        started.clear();
    }

    /** True when no call of the app's HTTP client is running (its answers may still wait on the main looper). */
    protected static boolean networkIdle() {
        OkHttpClient client = (OkHttpClient) XApi.getInstance().getRetrofit(URLConfig.MSG_URL, true).callFactory();
        return client.dispatcher().runningCallsCount() == 0;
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
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        return controller.get();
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

    /** All text shown under the view, one text view a line. */
    protected static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view under root whose text holds the given text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (the RecyclerView's child) that holds the view. */
    protected static void clickRow(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
