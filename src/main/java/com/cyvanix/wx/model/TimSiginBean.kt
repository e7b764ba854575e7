/*
 * Holds an SDK app id and user token, both null until assigned.
 */
package com.cyvanix.wx.model

class TimSiginBean {
    var sdk_appid: Int? = null
    var userToken: String? = null
}
