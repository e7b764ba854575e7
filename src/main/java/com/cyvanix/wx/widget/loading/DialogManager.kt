/*
 * Keeps one process-wide loading dialog with a request count, so nested show and dismiss calls
 * share a single dialog. A show request only raises the count while the dialog is visible.
 * Otherwise any old dialog is torn down, and a new one is created with a count of 1. A dismiss
 * request lowers the count, and the last one closes the dialog. The dialog's cancel and dismiss
 * listeners clear the count and the reference, so a user closing the dialog also ends all
 * outstanding requests.
 */
package com.cyvanix.wx.widget.loading

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

class DialogManager {
    companion object {
        private var loadingDialog: LoadingDialog? = null
        // number of outstanding show requests sharing the current dialog
        private var tally: Int = 0

        fun showLoadingDialog(context: Context?) {
            showLoadingDialog(context, "加载中")
        }

        fun showLoadingDialog(context: Context?, content: String) {
            showLoadingDialog(context, false, content)
        }

        fun setMessage(content: String) {
            loadingDialog?.setMessage(content)
        }

        fun showLoadingDialog(ctx: Context?, cancelable: Boolean, content: String) {
            showLoadingDialog(ctx, cancelable, false, content)
        }

        fun showLoadingDialog(ctx: Context?, cancelable: Boolean = true, cancelOutside: Boolean =false,content: String) {
            // The text is applied before any checks, so even a request rejected for a null or
            // finishing context still changes the current dialog's message.
            loadingDialog?.setMessage(content)
            if (ctx == null) {
                return
            }


            if (ctx !is Activity) {
                return
            }

            if (ctx.isFinishing) {
                return
            }

            // isDestroyed is checked only on API 23 and above. Below that, only the isFinishing
            // check guards the call.
            if (Build.VERSION.SDK_INT < 23 || !ctx.isDestroyed) {
                // Example: with the tally at 2 and the dialog visible, a third show raises it to 3
                // and keeps the text just set above.
                if (tally > 0 && dialogIsShowing()) {
                    tally++
                } else {
                    // The old dialog (its activity finishing) is closed first; its listeners would
                    // otherwise reset the new one when its dismiss lands.
                    loadingDialog?.setOnCancelListener(null)
                    loadingDialog?.setOnDismissListener(null)
                    dismissAllLoadingDialog()
                    tally = 1
                    createAndShowDialog(ctx, cancelable,cancelOutside, content)
                }
            }
        }

        private fun createAndShowDialog(ctx: Context, cancelable: Boolean,cancelOutside: Boolean = false, content: String) {
            loadingDialog = LoadingDialog(ctx)
            loadingDialog?.show()
            loadingDialog?.setCanceledOnTouchOutside(cancelOutside)
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setOnCancelListener { reset() }
            loadingDialog?.setOnDismissListener { reset() }
            loadingDialog?.setMessage(content)
        }

        fun dismissLoadingDialog() {
            // Example: a tally of 3 drops to 2 and the dialog stays open. At a tally of 1, or once
            // the dialog is no longer visible, it is closed and the state is cleared.
            if (tally > 1 && dialogIsShowing()) {
                tally--
            } else {
                recycle()
            }
        }


        /**
         * Zeroes the count and closes the dialog whatever requests are still outstanding. The
         * reference is cleared only when the dialog's dismiss listener fires.
         */
        fun dismissAllLoadingDialog() {
            tally = 0
            if(dialogIsShowing() &&loadingDialog?.getWindow()!=null){
                loadingDialog?.dismiss()
            }
            try {
                loadingDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        private fun dialogIsShowing(): Boolean {
            return loadingDialog != null && !isDialogActivityFinished() && loadingDialog?.isShowing ?: false
        }

        /**
         * Resolves the dialog's context to an Activity, either directly or as the base of a
         * ContextWrapper. Any other context, or no dialog at all, counts as finished, so the
         * dialog is treated as not showing.
         */
        private fun isDialogActivityFinished(): Boolean {
            val context = loadingDialog?.context
            if (context is Activity) {
                var activity: Activity? = context
                return isActivityFinished(activity)
            }

            if (context is ContextWrapper) {
                val contextWrapper = context as ContextWrapper?
                val baseContext = contextWrapper!!.baseContext
                if (baseContext is Activity) {
                    return isActivityFinished(baseContext)
                }
            }

            return true
        }

        private fun isActivityFinished(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed
        }


        private fun recycle() {
            if (dialogIsShowing() &&loadingDialog?.getWindow()!=null) {
                loadingDialog?.dismiss()
            }
            // reset runs even when dismiss was skipped, so a dialog whose activity is gone is
            // dropped without touching its window.
            reset()
        }

        private fun reset() {
            tally = 0
            loadingDialog = null
        }

        fun setLoadingDialogCanceledOnTouchOutside(cancelOut: Boolean) {
            loadingDialog?.setCanceledOnTouchOutside(cancelOut)
        }

        fun setLoadingDialogCanceledAble(cancelAble: Boolean) {
            loadingDialog?.setCancelable(cancelAble)
        }


    }

}
