package com.cyvanix.wx.ui.message

import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMElemType

/**
 * TIM消息单元的扩展定义
 */
class ExtMessage :TIMElem(){

    /**
     * Marks this element's type as invalid
     */
    fun TIMTextElem() {
        // Sets the type on this instance only when called; no constructor calls it.
        type = TIMElemType.Invalid
    }

    /**
     * Starts null and stays null until a caller assigns it.
     */
    var text : String? = null
}
