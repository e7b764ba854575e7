/*
 * Hands out the Android main-thread scheduler and RxJava's shared io scheduler, so callers choose
 * threads through one class.
 */
package cn.droidlover.xdroidmvp;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedule {

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
