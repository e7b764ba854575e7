/*
 * Lazily created singleton that keeps the unread count in a MutableLiveData. refreshMessageCount
 * asks the message API once and stores the value on success. startPullMessageCount repeats that
 * refresh every 60 seconds through an RxJava interval. stopPullMessageCount disposes the interval
 * and posts 0, so observers see a cleared count.
 */
package com.cyvanix.wx.manager;

import androidx.lifecycle.MutableLiveData;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Holds the unread message count that the home and mine tabs observe, and refreshes it from the
 * server: once on demand, and every minute after login.
 */
public class MessageManager {

    /**
     * Also the initial delay: the first automatic refresh happens 60 seconds after start, so a
     * caller that needs the count at once calls refreshMessageCount itself.
     */
    private static final long PULL_INTERVAL_SECONDS = 60;
    private static MessageManager instance;

    private final MutableLiveData<Integer> unReadMessage = new MutableLiveData<>();
    private Disposable pullDisposable;

    /**
     * Synchronized so that two threads asking first cannot build two instances with separate
     * LiveData.
     */
    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public MutableLiveData<Integer> getUnReadMessage() {
        return unReadMessage;
    }

    public synchronized void startPullMessageCount() {
        // A live subscription means polling is already running; returning here keeps repeated
        // starts from stacking extra intervals.
        if (pullDisposable != null && !pullDisposable.isDisposed()) {
            return;
        }
        pullDisposable = Flowable.interval(PULL_INTERVAL_SECONDS, PULL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        refreshMessageCount();
                    }
                });
    }

    /** Stops the polling and clears the count (logout). */
    public synchronized void stopPullMessageCount() {
        if (pullDisposable != null) {
            pullDisposable.dispose();
            pullDisposable = null;
        }
        // postValue works from any thread, unlike setValue, so stopping from a background thread
        // still clears the count.
        unReadMessage.postValue(0);
    }

    public void refreshMessageCount() {
        RetrofitManager.getInstance().getMsgApiService().getUnReadMessageCount()
                .compose(XApi.<MsgBaseModel<Integer>>getScheduler())
                .compose(XApi.<MsgBaseModel<Integer>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<Integer>>() {
                    // Failures are dropped, so the count keeps its last value until a later
                    // refresh succeeds.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<Integer> model) {
                        // A null payload also leaves the previous count in place.
                        if (model.getData() != null) {
                            // setValue must run on the main thread, unlike postValue above, so
                            // this step depends on the result being delivered there.
                            unReadMessage.setValue(model.getData());
                        }
                    }
                });
    }
}
