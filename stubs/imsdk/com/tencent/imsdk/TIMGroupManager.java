// Stand-in for Tencent IM SDK: joining and leaving groups, kept in memory for the signed-in user.
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

public class TIMGroupManager {

    private static final int ERR_ALREADY_MEMBER = 10013;
    private static final int ERR_NOT_MEMBER = 10007;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Set<String> joined = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!joined.add(groupId)) {
            callback.onError(ERR_ALREADY_MEMBER, "already a group member");
        } else {
            callback.onSuccess();
        }
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!joined.remove(groupId)) {
            callback.onError(ERR_NOT_MEMBER, "not a group member");
        } else {
            callback.onSuccess();
        }
    }

    void clear() {
        joined.clear();
    }
}
