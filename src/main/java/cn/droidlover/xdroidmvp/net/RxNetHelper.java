/*
 * Provides a Flowable transformer that shows a cancelable loading tip dialog while a request runs
 * and dismisses it when the flow ends. The dialog is held in a field of the transformer object, so
 * every flow composed with one transformer instance shares it. A second subscription while the
 * dialog is showing creates no new one. The dialog is created on subscription and cleared in
 * doFinally, and both subscribeOn calls use RxSchedule.main().
 */
package cn.droidlover.xdroidmvp.net;

import android.app.Activity;
import android.content.DialogInterface;

import cn.droidlover.xdroidmvp.RxSchedule;
import cn.droidlover.xdroidmvp.log.XLog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class RxNetHelper {
    public static <T> FlowableTransformer<T, T> progress(final Activity context) {
        return new FlowableTransformer<T, T>() {
            // Set when a dialog is shown and reset to null in doFinally, so the next subscription
            // can show a new one.
            private QMUITipDialog tipDialog;

            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // doOnSubscribe sits upstream of subscribeOn, so its callback runs after the
                // subscription has been moved to the RxSchedule.main() scheduler.
                return upstream.doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(final Subscription subscription) throws Exception {
                        XLog.d("thread", "doOnSubscribe:" + Thread.currentThread().getName());
                        // The dialog is built and shown only when none is currently shown through
                        // this transformer; cancelling it cancels the subscription it was created
                        // with.
                        if (tipDialog == null) {
                            tipDialog = new QMUITipDialog.Builder(context)
                                    .setTipWord("上传中")
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                    .create();
                            tipDialog.setCancelable(true);
                            tipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    subscription.cancel();
                                }
                            });
                            tipDialog.show();
                        }

                    }
                }).subscribeOn(RxSchedule.main()).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        XLog.d("thread", "doOnComplete:" + Thread.currentThread().getName());
                    }
                }).doFinally(new Action() {
                    // doFinally runs once after completion, after an error, or after a cancel from
                    // the downstream subscriber, so the dialog is dismissed on each of these
                    // paths.
                    @Override
                    public void run() throws Exception {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                    }
                }).subscribeOn(RxSchedule.main());
            }

        };
    }

}
