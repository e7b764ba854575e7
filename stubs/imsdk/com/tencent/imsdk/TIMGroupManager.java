// Stand-in for Tencent IM SDK: joining and leaving groups; each group's members are kept in memory.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {

    private static final int ERR_ALREADY_MEMBER = 10013;
    private static final int ERR_NOT_MEMBER = 10007;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any groupId is accepted, even one never created, and the user becomes a member at once. With
     * the library, a join can wait on the group's approval settings.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!members(groupId).add(TIMManager.getInstance().getLoginUser())) {
            callback.onError(ERR_ALREADY_MEMBER, "already a group member");
        } else {
            callback.onSuccess();
        }
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!members(groupId).remove(TIMManager.getInstance().getLoginUser())) {
            callback.onError(ERR_NOT_MEMBER, "not a group member");
        } else {
            callback.onSuccess();
        }
    }

    Set<String> members(String groupId) {
        Set<String> users = members.get(groupId);
        if (users == null) {
            users = new HashSet<>();
            members.put(groupId, users);
        }
        return users;
    }
}
