// Stand-in for the Aliyun player demo view (com.aliyun.vodplayerview): told the screen mode instead of the view turning the screen.
package com.aliyun.vodplayerview.listener;

public interface LockPortraitListener {
    int FIX_MODE_SMALL = 1;
    int FIX_MODE_FULL = 2;

    void onLockScreenMode(int type);
}
