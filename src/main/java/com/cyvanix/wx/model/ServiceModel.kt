package com.cyvanix.wx.model

/**
 * 服务热线
 */
class ServiceModel(var content: String, var phone: String)
