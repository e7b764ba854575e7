/*
 * Builds a Flowable that reads the string cached under a key in DiskCache and parses it as JSON
 * into the given model class. It emits one parsed object, or completes with no item when nothing
 * is cached. No scheduler is set, so the read runs on whichever thread subscribes. The raw
 * Flowable return type means callers cast the items.
 */
package com.cyvanix.wx.http;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.IModel;

import com.alibaba.fastjson.JSONObject;
import com.cyvanix.wx.base.MyApp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Description：读取Disk缓存数据
 */
public class RxUtils {
    public static <T extends IModel> Flowable rxCreateDiskObservable(final String key, final Class<T> clazz) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                Context context = MyApp.getContext();
                String value = DiskCache.getInstance(context).get(key);
                if (!TextUtils.isEmpty(value)) {
                    // If fastjson throws while parsing, Flowable.create catches the exception and
                    // passes it downstream as onError.
                    emitter.onNext(JSONObject.parseObject(value, clazz));
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

}
