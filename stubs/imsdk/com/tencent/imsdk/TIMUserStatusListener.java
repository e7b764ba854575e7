// Stand-in for Tencent IM SDK: sign-in state changes from the server.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
