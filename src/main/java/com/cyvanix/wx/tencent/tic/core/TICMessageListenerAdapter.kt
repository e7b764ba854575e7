/*
 * Gives empty bodies for the TIC listener's text, custom, group text, group custom and raw
 * TIMMessage callbacks, so a subclass overrides only those it needs.
 */
package com.cyvanix.wx.tencent.tic.core

import com.tencent.imsdk.TIMMessage

open class TICMessageListenerAdapter : TICManager.TICMessageListener {

    override fun onTICRecvTextMessage(fromUserId: String, text: String) {
    }
    override fun onTICRecvCustomMessage(fromUserId: String, data: ByteArray) {
    }
    override fun onTICRecvGroupTextMessage(fromUserId: String, text: String) {
    }

    override fun onTICRecvGroupCustomMessage(fromUserId: String, data: ByteArray) {
    }
    override fun onTICRecvMessage(message: TIMMessage) {
    }


}
