/*
 * Checks each permission and asks the system only for the missing ones, returning an observable
 * for the answer. BaseActivity forwards the system's result to onRequestPermissionsResult, which
 * emits to the pending subject and completes it. A PublishSubject does not replay, so the caller
 * must subscribe before the result arrives.
 */
package com.cyvanix.wx.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits once whether all of them are granted. BaseActivity
 * passes its onRequestPermissionsResult here.
 */
public class RxPermissions {
    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x5e;

    private final Activity activity;
    /**
     * Null while no request is outstanding; a new request replaces it.
     */
    private PublishSubject<Boolean> pending;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask, including an empty argument list, so true is emitted at once with no
        // dialog.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        pending = PublishSubject.create();
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return pending;
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // An empty result array, as from an interrupted request, counts as denied. Example:
        // [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        // Cleared before emitting, so a subscriber that starts a new request keeps its new
        // subject.
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
