/*
 * Themed dialog with one message view, built in onCreate on first show. setMessage before then
 * finds no view and does nothing, and cancel flags set before show are overwritten.
 */
package com.cyvanix.wx.widget.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.cyvanix.wx.R

class LoadingDialog (activity: Context) : Dialog(activity, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_loading_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(content: String) {
        findViewById<AppCompatTextView>(R.id.msgTv)?.text = content
    }
}
