/*
 * Animates a home tab label's scale from 1 to 1.15 on selection and back to 1 on deselection, each
 * over 200 ms. It keeps separate animators for select and unselect, so the two directions can
 * overlap on the same view. Each call ends a running animator of the same kind, which jumps the
 * view to that animation's final scale, and then starts a new one.
 */
package com.cyvanix.wx.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * tab选中缩放动画
 **/

public class AnimatorTabHome {
    private ValueAnimator selectValueAnimator, unSelectValueAnimator;

    public void animatorSelect(TextView view) {
        if (view == null) {
            return;
        }
        // A running select animation is ended rather than cancelled, so the view gets its last
        // value of 1.15 before the new run begins at 1.
        if (selectValueAnimator != null && selectValueAnimator.isRunning()) {
            selectValueAnimator.end();
        }
        // Example: at the midpoint the interpolated fraction is 0.5, giving scale 1 + 0.5 × 0.15 =
        // 1.075.
        selectValueAnimator = ValueAnimator.ofFloat(1f, 1.15f);
        selectValueAnimator.setDuration(200);
        selectValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float scale = (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        selectValueAnimator.start();
    }

    public void animatorUnSelect(TextView view) {
        if (unSelectValueAnimator != null && unSelectValueAnimator.isRunning()) {
            unSelectValueAnimator.end();
        }

        // Mirrors the select range, shrinking from 1.15 back to the normal size of 1.
        unSelectValueAnimator = ValueAnimator.ofFloat(1.15f, 1f);
        unSelectValueAnimator.setDuration(200);
        unSelectValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float scale = (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        unSelectValueAnimator.start();
    }
}
