/*
 * Supplies Html with images by loading each source through Glide at its original size. The calling
 * thread is blocked until the load finishes.
 */
package com.cyvanix.wx.exam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import cn.droidlover.xdroidmvp.log.XLog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.cyvanix.wx.base.MyApp

class MImageGetter : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        XLog.d("loadUrl", "" + Thread.currentThread().name)
        // Blocks until the image is loaded at its original size
        val drawable = try {
            Glide.with(MyApp.getContext())
                    .load(source)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: Exception) {
            // Any load failure yields a transparent drawable with zero bounds, so the image takes
            // no space.
            return ColorDrawable(Color.TRANSPARENT)
        }
        // Html sizes the image by these bounds, so a 300x200 image gets 0,0,300,200.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
