// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a count in a red badge.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class UnreadCountTextView extends TextView {

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF74C31);
        badge.setCornerRadius(1000);
        setBackground(badge);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
    }

    public void setUnReadTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
