// Stand-in for Tencent IM SDK: user profiles, kept in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * forceUpdate is ignored and nothing is fetched. Each id gets the in-memory profile, and a
     * blank one is created for an id not seen before. The library fetches from the server when
     * forceUpdate is true.
     */
    public void getUsersProfile(List<String> userIds, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String userId : userIds) {
            result.add(profile(userId));
        }
        callback.onSuccess(result);
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile self = profile(user);
        if (profile.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK)) {
            self.setNickName((String) profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK));
        }
        if (profile.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)) {
            self.setFaceUrl((String) profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL));
        }
        callback.onSuccess();
    }

    private TIMUserProfile profile(String userId) {
        TIMUserProfile profile = profiles.get(userId);
        if (profile == null) {
            profile = new TIMUserProfile(userId);
            profiles.put(userId, profile);
        }
        return profile;
    }
}
