/*
 * Switches one QMUIEmptyView between loading, hidden and error-with-retry states for a screen.
 */
package com.cyvanix.wx.loadhelper

import android.view.View
import cn.droidlover.xdroidmvp.net.NetError
import com.qmuiteam.qmui.widget.QMUIEmptyView

class SwitchLayoutHelper(var emptyView: QMUIEmptyView) {
    /**
     * Shows the error message with a retry button; tapping it returns to the loading state before
     * calling retryLoad.
     */
    fun setRetryView(error: NetError, retryLoad: () -> Unit = {}) {
        emptyView?.show(false, error.message, null, "点击重试",
            View.OnClickListener {
                emptyView.show(true)
                retryLoad()
            })
    }

    fun hideLoading() {
        emptyView?.hide()
    }

    fun showLoading() {
        emptyView?.show(true)
    }

}
