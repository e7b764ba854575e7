/*
 * Starts activity T, letting the caller add extras to its Intent first.
 */
package com.cyvanix.wx.ext

import android.app.Activity
import android.content.Intent

inline fun <reified T : Activity> Activity.start(param: Intent.() -> Unit = {}) = Intent(this, T::class.java).apply { this.param() }.run { startActivity(this) }
