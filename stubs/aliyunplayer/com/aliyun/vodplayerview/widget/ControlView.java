// Stand-in for the Aliyun player demo view (com.aliyun.vodplayerview): the control bar (back, play/pause, time, seek bar, speed, screen mode).
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A row of text buttons under the player: back, play/pause, time, seek bar, a speed button hidden
 * by default, and a screen-mode button, each calling back into AliyunVodPlayerView. The player
 * pushes position, duration, play state and mode back through update(). The bar is visible only
 * when it is shown, allowed and not in cover mode, and a tap on the player toggles it.
 */
public class ControlView extends LinearLayout {

    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};

    private final AliyunVodPlayerView mPlayer;
    private final TextView mPlay;
    private final TextView mTime;
    private final SeekBar mSeek;
    private final TextView mSpeed;
    private final TextView mScreen;
    private boolean mShown = true;
    private boolean mCoverModel;
    private boolean mCanShow = true;
    private int mSpeedIndex;

    ControlView(Context context, AliyunVodPlayerView player) {
        super(context);
        mPlayer = player;
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        TextView back = addButton("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.onBackClicked();
            }
        });
        mPlay = addButton("播放");
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        mTime = addButton("00:00/00:00");
        mSeek = new SeekBar(context);
        addView(mSeek, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSpeed = addButton("1.0X");
        mSpeed.setVisibility(GONE);
        mSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
                mPlayer.setSpeed(SPEEDS[mSpeedIndex]);
                mSpeed.setText(SPEEDS[mSpeedIndex] + "X");
            }
        });
        mScreen = addButton("全屏");
        mScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean full = mPlayer.getScreenMode() == AliyunScreenMode.Full;
                mPlayer.changeScreenMode(full ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
            }
        });
    }

    private TextView addButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(16, 8, 16, 8);
        addView(view);
        return view;
    }

    public void setUnableDrag(boolean unableDrag) {
        mSeek.setEnabled(!unableDrag);
    }

    public void show() {
        mShown = true;
        updateVisibility();
    }

    void toggle() {
        mShown = !mShown;
        updateVisibility();
    }

    public void setCoverModel(boolean coverModel) {
        mCoverModel = coverModel;
        updateVisibility();
    }

    void setCanShow(boolean canShow) {
        mCanShow = canShow;
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(mShown && mCanShow && !mCoverModel ? VISIBLE : GONE);
    }

    /** Live streams cannot be seeked or sped up. */
    public void switchToLiveModel() {
        mSeek.setVisibility(GONE);
        mTime.setVisibility(GONE);
        mSpeed.setVisibility(GONE);
    }

    public void controlMultiplePlayShow(boolean show) {
        mSpeed.setVisibility(show ? VISIBLE : GONE);
    }

    public void setScreenBtnVisibile(int visibility) {
        mScreen.setVisibility(visibility);
    }

    void setThemeColor(int color) {
        mPlay.setTextColor(color);
    }

    void update(int position, int duration, boolean playing, AliyunScreenMode mode) {
        mPlay.setText(playing ? "暂停" : "播放");
        mTime.setText(format(position) + "/" + format(duration));
        mSeek.setMax(duration);
        mSeek.setProgress(position);
        mScreen.setText(mode == AliyunScreenMode.Full ? "小屏" : "全屏");
    }

    private static String format(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
