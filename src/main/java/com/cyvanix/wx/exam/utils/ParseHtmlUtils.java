/*
 * Parses an HTML string into a Spanned and sets the result on a TextView. The parsing runs inside
 * a one-item Flowable, with MImageGetter handling image tags. The caller's lifecycle transformer
 * is applied first, then XApi's scheduler transformer. If parsing fails, the error is logged and
 * the TextView keeps its old text.
 */
package com.cyvanix.wx.exam.utils;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.exam.MImageGetter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public class ParseHtmlUtils {

    public static void parse(final String html, final TextView textView, LifecycleTransformer lifecycleTransformer) {

        Flowable.create(new FlowableOnSubscribe<Spanned>() {
            @Override
            public void subscribe(FlowableEmitter<Spanned> emitter) throws Exception {
                // Passing a null tag handler makes Html skip unknown tags; the single item is
                // followed by completion.
                emitter.onNext(Html.fromHtml(html, new MImageGetter(), null));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .compose(lifecycleTransformer)
                .compose(XApi.<Spanned>getScheduler1())
                .subscribe(new Consumer<Spanned>() {
                    @Override
                    public void accept(Spanned spanned) throws Exception {
                        // This runs only if parsing emitted a result, so the text is replaced once
                        // per call.
                        textView.setText(spanned);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("ParseHtmlUtils", "Failed to parse html", throwable);
                    }
                });

    }
}
