/*
 * Hands out Retrofit ApiService proxies built from XApi for the given base URL, the Wan host and
 * the message host. The process-wide instance comes from getInstance. Both getApiService overloads
 * build a new proxy on every call. The message service is built once and then reused.
 * rxCacheBeanHelper supplies a thread-switching transformer for model streams.
 */
package com.cyvanix.wx.http;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.wx.net.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Description：接口api管理类
 */
public class RetrofitManager {


    /**
     * User-facing messages for an unknown host, a failed connection and a socket timeout.
     */
    private static final String UNKNOWNHOSTEXCEPTION = "网络异常，请检查您的网络状态";
    private static final String CONNECTEXCEPTION = "网络连接异常，请检查您的网络状态";
    private static final String SOCKETTIMEOUTEXCEPTION = "网络连接超时，请检查您的网络状态，稍后重试";

    private static RetrofitManager INSTANCE;

    private volatile ApiService apiService;
    private volatile ApiService apiServiceWanAndroid;
    private volatile ApiService apiMsageService;


    public ApiService getApiService(String baseUrl) {
        // A new proxy replaces the field on every call. The trailing "/" is added because Retrofit
        // requires a base URL that ends with a slash.
        apiService = XApi.getInstance().getRetrofit(baseUrl + "/", true).create(ApiService.class);
        return apiService;
    }


    public ApiService getApiService() {
        // WANURLHOST already ends in "/", so nothing is appended here.
        apiServiceWanAndroid = XApi.getInstance().getRetrofit(URLConfig.WANURLHOST, true).create(ApiService.class);
        return apiServiceWanAndroid;
    }

    public ApiService getMsgApiService() {
        // Double-checked locking: the volatile field lets other threads see the finished instance,
        // and the check inside the lock stops two threads from both building one.
        if (apiMsageService == null) {
            synchronized (this) {
                if (apiMsageService == null) {
                    apiMsageService = XApi.getInstance().getRetrofit(URLConfig.MSG_URL, true).create(ApiService.class);
                }
            }
        }
        return apiMsageService;
    }

    public static RetrofitManager getInstance() {
        if (INSTANCE == null) {
            // The lock is taken on HttpUtils.class, not on this class.
            synchronized (HttpUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitManager();
                }
            }
        }
        return INSTANCE;
    }

    public RetrofitManager() {

    }


    public static <T extends IModel> FlowableTransformer<T, T> rxCacheBeanHelper(final String key) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // The upstream work, such as the request, is subscribed on io. Items are delivered
                // on the main thread so downstream consumers can update views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T data) throws Exception {

                            }
                        });
            }
        };
    }
}
