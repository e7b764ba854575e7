/*
 * Hands out a new default Gson instance on every call, keeping no shared state.
 */
package com.cyvanix.wx.utils

import com.google.gson.Gson

class JsonUtils {
    companion object {

    /*
  网络与本地数据操作Json封装
   */
fun createNetAndSpJson(): Gson {
    return Gson()
}

    }

}
