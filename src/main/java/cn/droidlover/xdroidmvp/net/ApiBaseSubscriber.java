/*
 * Base RxJava subscriber for API calls that routes each emitted item to onSuccess and any error to
 * onFail as a NetError. Both subclass callbacks run through catchInvoke. When
 * MVPModelConfig.catchCrashException is set, catchInvoke prints and swallows a VNUllException
 * thrown from them instead of letting it escape the subscriber. onComplete only logs.
 */
package cn.droidlover.xdroidmvp.net;

import cn.droidlover.xdroidmvp.MVPModelConfig;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.VNUllException;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiBaseSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    protected void onStart() {
        // Keep the super call: ResourceSubscriber's default onStart requests an unbounded number
        // of items, and without it no onNext would arrive.
        super.onStart();

    }

    @Override
    public void onError(Throwable e) {
        XLog.d("callback", "onError");
        if (e != null && e instanceof NetError) {
            final NetError netError = (NetError) e;

            catchInvoke(MVPModelConfig.catchCrashException, new Callback() {
                @Override
                public void invoke() {
                    onFail(netError);
                }
            });
        } else {
            // Any throwable that is not a NetError, including null, is reported as a new NetError
            // with code 5, so onFail always receives a NetError.
            catchInvoke(MVPModelConfig.catchCrashException, new Callback() {
                @Override
                public void invoke() {
                    onFail(new NetError("未知异常", 5));
                }
            });
        }

    }


    @Override
    public void onNext(final T t) {
        XLog.d("callback", "onNext");
        catchInvoke(MVPModelConfig.catchCrashException, new Callback() {
            @Override
            public void invoke() {
                onSuccess(t);
            }
        });
    }

    //根据需要决定是否捕捉异常
    public void catchInvoke(boolean catchFlag, Callback callback) {
        // Only VNUllException is caught; any other exception from the callback propagates whether
        // or not the flag is set.
        if (catchFlag) {
            try {
                callback.invoke();
            } catch (VNUllException e) {
                e.printStackTrace();
            }
        } else {
            callback.invoke();
        }
    }

    protected boolean useCommonErrorHandler() {
        return true;
    }

    @Override
    public void onComplete() {
        XLog.d("callback", "onComplete");
    }

    protected abstract void onFail(NetError error);

    protected abstract void onSuccess(T t);


    public interface Callback {
        void invoke();
    }
}
