/*
 * Ties the layout's height to its width by dropping the parent's height spec, so an exact width of
 * 300px also gives an exact height of 300px, whatever height the parent requests.
 */
package com.cyvanix.wx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout whose height is measured with the width spec.
 */
class FixWHConstraintLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr){

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,widthMeasureSpec)
    }

}
