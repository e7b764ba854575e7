/*
 * Puts a DiskCache lookup in front of a network Flowable of strings. When useCache is true, a
 * non-empty cached value for the key is emitted before the source's items. When the cached value
 * is empty, the cache stream completes without emitting and only the source's items arrive.
 * Nothing here writes to the cache.
 */
package com.cyvanix.wx.http;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description：Retrofit 二级缓存的手动实现（读取DiskCache缓存）
 */
public class RetrofitCache {


    public static Flowable<String> load(final Context context, final String key, Flowable<String> source, boolean useCache) {

        Flowable<String> cache = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                String cacheString = DiskCache.getInstance(context).get(key);
                if (!TextUtils.isEmpty(cacheString)) {
                    emitter.onNext(cacheString);
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


        // concat subscribes to the source only after the cache stream completes, so a subscriber
        // may receive two strings: the cached one, then the fresh one.
        return useCache ? Flowable.concat(cache, source) : source;

    }
}
