/*
 * Request whose phoneType defaults to "android" unless a caller passes another.
 */
package com.cyvanix.wx.model.request

class GetServicePhoneRequest(val phoneType: String = "android") : BaseRequest()
