/*
 * Bridges calls from web page JavaScript to the hosting Activity. Each annotated method closes the
 * Activity, opens another screen, or does both.
 */
package com.cyvanix.wx.jsinterface.imp;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.cyvanix.wx.exam.activity.GoTopEndActivity;
import com.cyvanix.wx.jsinterface.ICommon;
import com.cyvanix.wx.ui.activity.StudyMapActivity;

public class CommonImp implements ICommon {


    private Activity activity;

    public CommonImp(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void finish() {
        activity.finish();
    }

    @JavascriptInterface
    public void h5ClickBackCallback(){
        activity.finish();
    }


    @JavascriptInterface
    public void skipTask(int taskId, int taskType, String taskName) {
        // Opens the study map for the task and leaves this Activity open, unlike the other bridge
        // methods.
        StudyMapActivity.start(activity, taskId, taskName);

    }

    @JavascriptInterface
    public void competitionTask(String examId) {
        // finish only schedules closing, so the Activity can still serve as the context for
        // starting the next screen.
        activity.finish();
        GoTopEndActivity.start(activity, examId);
    }
}
