// Stand-in for the Aliyun player demo view (com.aliyun.vodplayerview): a player view without decoding that keeps source, state, duration and a clock-driven position, and fires the player callbacks.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.LockPortraitListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Simulates playback without decoding. setLocalSource posts a prepare step that reads the duration
 * with MediaMetadataRetriever, fires onPrepared, and calls start() only when auto-play is set. The
 * position is the base position plus the elapsed uptime times the speed. While started, a
 * main-thread tick refreshes the control bar until the position reaches the duration, then
 * restarts from zero under circle play or enters completion.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Green(0xFF00C853), Orange(0xFFFF9800);

        final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    public interface OnBackCliListener {
        boolean onBackEvnet();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mCoverView;
    private final ControlView mControlView;
    private final Map<String, String> mDebugInfo = new HashMap<>();
    private UrlSource mSource;
    private int mState = IPlayer.idle;
    private int mDuration;
    private long mBasePosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private boolean mAutoPlay;
    private boolean mCirclePlay;
    private boolean mPlayAudio;
    private boolean mFirstFrame;
    private boolean mForbidOrientationWatchDog;
    private boolean mCacheEnabled;
    private String mCacheDir;
    private int mCacheMaxSeconds;
    private long mCacheMaxSizeMB;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private LockPortraitListener mLockPortraitListener;
    private OnBackCliListener mOnBackCliListener;
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnRenderingStartListener mOnRenderingStartListener;

    private final Runnable mPrepare = new Runnable() {
        @Override
        public void run() {
            mDuration = probeDuration(mSource.getUri());
            mState = IPlayer.prepared;
            mDebugInfo.put("open-stream", String.valueOf(SystemClock.uptimeMillis()));
            updateControls();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay && mState == IPlayer.prepared) {
                start();
            }
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateControls();
            long position = position();
            if (mDuration > 0 && position >= mDuration) {
                complete();
                return;
            }
            long left = mDuration > 0 ? (long) ((mDuration - position) / mSpeed) : 1000;
            mHandler.postDelayed(this, Math.max(1, Math.min(1000, left)));
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mCoverView = new FrameLayout(context);
        addView(mCoverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context, this);
        addView(mControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlView.toggle();
            }
        });
        mDebugInfo.put("create_player", String.valueOf(SystemClock.uptimeMillis()));
    }

    public void setLocalSource(UrlSource source) {
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mPrepare);
        mSource = source;
        mState = IPlayer.initalized;
        mDuration = 0;
        mBasePosition = 0;
        mFirstFrame = true;
        mDebugInfo.put("open-url", String.valueOf(SystemClock.uptimeMillis()));
        mHandler.post(mPrepare);
    }

    private static int probeDuration(String uri) {
        if (uri == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.startsWith("http")) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        if (mState != IPlayer.prepared && mState != IPlayer.paused && mState != IPlayer.completion) {
            return;
        }
        if (mState == IPlayer.completion) {
            mBasePosition = 0;
        }
        mState = IPlayer.started;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
        if (mFirstFrame) {
            mFirstFrame = false;
            if (mOnRenderingStartListener != null) {
                mOnRenderingStartListener.onRenderingStart();
            }
        }
    }

    public void pause() {
        if (mState != IPlayer.started) {
            return;
        }
        mBasePosition = position();
        mState = IPlayer.paused;
        mHandler.removeCallbacks(mTick);
        updateControls();
    }

    public void seekTo(int position) {
        mBasePosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        if (mState == IPlayer.started) {
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
        updateControls();
    }

    void setSpeed(float speed) {
        mBasePosition = position();
        mStartedAt = SystemClock.uptimeMillis();
        mSpeed = speed;
    }

    private long position() {
        if (mState != IPlayer.started) {
            return mBasePosition;
        }
        long position = mBasePosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    private void complete() {
        if (mCirclePlay) {
            mBasePosition = 0;
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.post(mTick);
            return;
        }
        mBasePosition = mDuration;
        mState = IPlayer.completion;
        updateControls();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    private void updateControls() {
        mControlView.update((int) position(), mDuration, isPlaying(), mScreenMode);
    }

    public boolean isPlaying() {
        return mState == IPlayer.started;
    }

    public int getPlayerState() {
        return mState;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPosition() {
        return (int) position();
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>(mDebugInfo);
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /** Full screen turns the activity to landscape, small to portrait, unless a LockPortraitListener takes the mode. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        mScreenMode = mode;
        updateControls();
        if (mLockPortraitListener != null) {
            mLockPortraitListener.onLockScreenMode(mode == AliyunScreenMode.Full
                    ? LockPortraitListener.FIX_MODE_FULL : LockPortraitListener.FIX_MODE_SMALL);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    void onBackClicked() {
        if (mOnBackCliListener != null && mOnBackCliListener.onBackEvnet()) {
            return;
        }
        if (mScreenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small, false);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Returns false when the key was used: back in full screen returns to small. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }

    public void onResume() {
        if (mState == IPlayer.paused) {
            start();
        }
    }

    public void onStop() {
        pause();
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mState = IPlayer.stopped;
        mSource = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnRenderingStartListener = null;
    }

    public FrameLayout getCoverView() {
        return mCoverView;
    }

    public ControlView getControlView() {
        return mControlView;
    }

    public void setTheme(Theme theme) {
        mControlView.setThemeColor(theme.color);
    }

    /**
     * Only stores the values; nothing in this view reads them, so no media is cached, whereas the
     * library view uses them to set up its playback cache.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        mCacheEnabled = enable;
        mCacheDir = saveDir;
        mCacheMaxSeconds = maxDuration;
        mCacheMaxSizeMB = maxSize;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    public void setPlayAudio(boolean playAudio) {
        mPlayAudio = playAudio;
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlView.setCanShow(canShow);
    }

    public void setForbidOrientationWatchDog(boolean forbid) {
        mForbidOrientationWatchDog = forbid;
    }

    public void setLockPortraitMode(LockPortraitListener listener) {
        mLockPortraitListener = listener;
    }

    /** The stand-in has no native player, so there is no native log to turn off. */
    public void disableNativeLog() {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public void setOnBackCliListener(OnBackCliListener listener) {
        mOnBackCliListener = listener;
    }
}
