/*
 * Serializable response wrapper carrying a code, a message and course entities.
 */
package com.cyvanix.wx.model

import java.io.Serializable

data class WeiBoCourseList(var code: Int, var message: String, var value: List<WeiboCourseEntity>) : Serializable
