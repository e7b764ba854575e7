// Stand-in for the iwgang CountdownView library: a text view counting down hours, minutes and seconds, calling its end listener at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * Unlike the library, which ignores zero or negative millis, this stub ends at once, showing
     * 00:00:00 and calling the end listener.
     */
    public void start(long millis) {
        stop();
        updateShow(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateShow(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateShow(long millis) {
        remainTime = millis;
        setText(String.format(Locale.US, "%02d:%02d:%02d", getHour(), getMinute(), getSecond()));
    }

    public int getHour() {
        return (int) (remainTime / 3600000);
    }

    public int getMinute() {
        return (int) (remainTime % 3600000 / 60000);
    }

    public int getSecond() {
        return (int) (remainTime % 60000 / 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
