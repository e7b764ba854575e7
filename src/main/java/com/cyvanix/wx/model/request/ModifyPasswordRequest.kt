/*
 * Request carrying the old and new password for a password change.
 */
package com.cyvanix.wx.model.request

class ModifyPasswordRequest(var oldPassword: String, var newPassword: String) : BaseRequest()
