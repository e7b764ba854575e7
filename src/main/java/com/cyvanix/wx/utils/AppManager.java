/*
 * Tracks every activity in a stack: it pushes each one on creation and removes it on destruction,
 * so the newest live activity is on top. A single lazily built instance is shared, and it only
 * sees activities once it is registered as the Application's lifecycle callbacks.
 * finishAllActivity and AppExit ask each tracked activity to finish and then empty the stack.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities. The Application registers it with
 * registerActivityLifecycleCallbacks so that every activity is tracked.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public Activity currentActivity() {
        // Answers null rather than throwing when nothing is tracked.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Looping over a copy keeps the loop apart from any removals that onActivityDestroyed
        // makes on the live stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared at once because destruction callbacks come later; removing an activity that is
        // already gone then does nothing.
        activityStack.clear();
    }

    public void AppExit(Context context) {
        finishAllActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
