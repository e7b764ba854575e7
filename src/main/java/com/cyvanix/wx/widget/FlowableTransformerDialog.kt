/*
 * Wraps a Flowable so that a QMUI loading tip dialog appears while the stream is subscribed and
 * closes when the stream ends. On subscribe, the dialog is built and shown on the main thread.
 * doFinally dismisses it on completion, on error or on cancel. The stream is bound to a private
 * BehaviorSubject, and the stream ends as soon as true is pushed into that subject.
 */
package com.cyvanix.wx.widget

import android.app.Activity
import cn.droidlover.xdroidmvp.RxSchedule
import cn.droidlover.xdroidmvp.log.XLog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.trello.rxlifecycle2.RxLifecycle
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.subjects.BehaviorSubject
import org.reactivestreams.Publisher

class FlowableTransformerDialog <T>(var activity: Activity,var canCancel:Boolean=true,var msg : String="加载中...") :FlowableTransformer<T, T>{


    private var tipDialog: QMUITipDialog? =null
       private val  lifecycleSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    override fun apply(upstream: Flowable<T>): Publisher<T> {
       return upstream.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, true))
                .observeOn(RxSchedule.main())
                .doOnSubscribe {
                    RxSchedule.main().scheduleDirect {
                        XLog.d("thread", Thread.currentThread().name)
                        showDialog()
                    }
                }.observeOn(RxSchedule.main()).doFinally {
                   // Runs on complete, error or cancel.
                   tipDialog?.run {
                       if (isShowing){
                           dismiss()
                       }
                   }
                }
    }


    private fun showDialog() {
        // A transformer keeps one dialog at a time, so a dialog still showing from an earlier
        // subscription is cancelled before the field is replaced.
        if (tipDialog != null && tipDialog!!.isShowing) {
            tipDialog!!.cancel()
        }
       tipDialog = QMUITipDialog.Builder(activity)
               .setTipWord(msg)
               .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
               .create()
        tipDialog?.run {
            setCancelable(canCancel)
            // cancelling the dialog ends the upstream subscription
            setOnCancelListener {
                lifecycleSubject.onNext(true)
                // Pushing false right after true leaves false as the subject's latest value. A
                // later subscription binds to the subject and receives that replayed value, so it
                // is not ended at once.
                lifecycleSubject.onNext(false)
            }
            show()
        }


    }

}
