/*
 * Inspects each HTTP response after the call returns. When a 200 response with a JSON or
 * plain-text body has a numeric "code" of 401, it posts itself to the Android main thread to open
 * the login screen. Reading the body consumes it, so intercept always returns a rebuilt response.
 */
package com.cyvanix.wx.net.interceptor;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.ui.activity.eastLoginActivity;
import com.cyvanix.wx.utils.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ToSkipLoginInterceptor implements Interceptor, Runnable {


    public static ReentrantLock loginLock = new ReentrantLock(true);
    public static Condition loginCondition = loginLock.newCondition();

    public ToSkipLoginInterceptor() {
        loginLock = new ReentrantLock();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        System.nanoTime();

        // The content type decides whether the body is inspected; a response with no content type,
        // or any non-200 code, passes through without parsing.
        MediaType mediaType = response.body().contentType();

        if (response.code() == 200 && mediaType != null && (mediaType.toString().contains("application/json") || mediaType.toString().contains("text/plain"))) {

            // string() reads and closes the body, so the original body cannot be handed on; the
            // builder below wraps the buffered text with the same media type.
            String str = response.body().string();
            if (str != null) {
                try {
                    JSONObject message = new JSONObject(str);
                    // For example, a body of {"code":401} triggers the redirect; if "code" is
                    // missing or not numeric, getInt throws and the catch blocks swallow it.
                    if (message.getInt("code") == 401) {//登录失效
                        // run() is posted to the main thread because the login screen is launched
                        // from there rather than from the network thread.
                        AndroidSchedulers.mainThread().scheduleDirect(this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            if (str != null) {
                return response.newBuilder().body(okhttp3.ResponseBody.create(mediaType, str)).build();
            }
            return response.newBuilder().body(okhttp3.ResponseBody.create(mediaType, new byte[0])).build();

        }


        return response.newBuilder().build();
    }


    @Override
    public void run() {


        try {
            final Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && !activity.isFinishing()) {
                // If the login screen is already the current activity, nothing is launched, so a
                // 401 while it is showing does not open another on top.
                if (activity instanceof eastLoginActivity) {
                    return;
                }

                // The login screen receives "noSkip" as true in its intent extras.
                Router.newIntent(activity)
                        .to(eastLoginActivity.class)
                        .putBoolean("noSkip", true)
                        .launch();
            }
        } catch (Exception e) {
            XLog.d("error", e);
        }

    }


}
