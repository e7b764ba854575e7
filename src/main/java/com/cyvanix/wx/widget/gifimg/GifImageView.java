/*
 * Turns raw image bytes into a still bitmap for display and pulses the view's alpha to signal
 * playback. The no-argument startAnimation hands its animation to View's own startAnimation.
 */
package com.cyvanix.wx.widget.gifimg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the first frame of a GIF given as bytes; startAnimation pulses it to mark playing.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        // decodeByteArray answers null for bytes it can't decode, which leaves the view with no
        // image.
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void startAnimation() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        // With REVERSE and INFINITE, each 600 ms fade to 0.3 is followed by a 600 ms fade back to
        // full, with no end of its own.
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
