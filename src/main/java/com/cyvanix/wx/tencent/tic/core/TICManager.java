/*
 * Wraps Tencent IM for a live classroom through a lazily created singleton. Its init registers the
 * instance as IM's message and user-status listener, and login and logout pass straight through to
 * IM. joinClassroom records the joined group id; quitClassroom clears it, and group sends and
 * incoming-message filtering both depend on it. Incoming messages are fanned out to registered
 * TICMessageListeners by element kind and conversation type, and force-offline and
 * signature-expiry events go to TICIMStatusListeners. init must run before login, and a join must
 * succeed before group messages can be sent.
 */
package com.cyvanix.wx.tencent.tic.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live classroom over Tencent IM: sign-in, one classroom (an IM group) at a time, its
 * messages and user profiles. getInstance() returns the implementation.
 */
public abstract class TICManager {

    /**
     * Module name given with each onError call made by this class.
     */
    public static final String MODULE_IMSDK = "IMSDK";

    /**
     * Created on the first getInstance call; synchronized makes concurrent first calls share one
     * instance.
     */
    private static TICManager instance;

    public static synchronized TICManager getInstance() {
        if (instance == null) {
            instance = new TICManagerImpl();
        }
        return instance;
    }

    public abstract void init(Context context, int sdkAppId);

    public abstract void addIMMessageListener(TICMessageListener listener);

    public abstract void removeIMMessageListener(TICMessageListener listener);

    public abstract void addIMStatusListener(TICIMStatusListener listener);

    public abstract void removeIMStatusListener(TICIMStatusListener listener);

    public abstract void login(String userId, String userSig, TICCallback callback);

    public abstract void logout(TICCallback callback);

    public abstract void joinClassroom(TICClassroomOption option, TICCallback callback);

    public abstract void quitClassroom(boolean clearBoard, TICCallback callback);

    public abstract void sendGroupMessage(TIMMessage message, TICCallback callback);

    public abstract void sendGroupCustomMessage(byte[] data, TICCallback callback);

    public abstract void sendCustomMessage(String userId, byte[] data, TICCallback callback);

    public abstract void getUsersProfile(List<String> userIds, TICCallback callback);

    public abstract void setSelfProfile(String nickName, String faceUrl, TICCallback callback);

    /**
     * Generic over the result: calls with no result pass null to onSuccess, while value-returning
     * calls pass IM's result.
     */
    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    /**
     * Receives IM messages and user-status events itself, then forwards them to its own listener
     * lists.
     */
    private static class TICManagerImpl extends TICManager implements TIMMessageListener, TIMUserStatusListener {

        /** IM's code for joining a group the user is already in. */
        private static final int ALREADY_MEMBER = 10013;

        /**
         * Copy-on-write, so listeners can be added or removed from another thread or inside a
         * callback while a dispatch loop iterates.
         */
        private final List<TICMessageListener> messageListeners = new CopyOnWriteArrayList<>();
        private final List<TICIMStatusListener> statusListeners = new CopyOnWriteArrayList<>();
        /**
         * Group id of the joined classroom, or null; set only on a successful join and cleared by
         * quitClassroom.
         */
        private String classId;

        @Override
        public void init(Context context, int sdkAppId) {
            TIMManager manager = TIMManager.getInstance();
            // Passing the application context keeps IM from holding an Activity beyond its life.
            manager.init(context.getApplicationContext(), new TIMSdkConfig(sdkAppId));
            manager.setUserConfig(new TIMUserConfig().setUserStatusListener(this));
            // Removing before adding means that calling init twice leaves one registration, not
            // duplicate deliveries.
            manager.removeMessageListener(this);
            manager.addMessageListener(this);
        }

        @Override
        public void addIMMessageListener(TICMessageListener listener) {
            messageListeners.add(listener);
        }

        @Override
        public void removeIMMessageListener(TICMessageListener listener) {
            messageListeners.remove(listener);
        }

        @Override
        public void addIMStatusListener(TICIMStatusListener listener) {
            statusListeners.add(listener);
        }

        @Override
        public void removeIMStatusListener(TICIMStatusListener listener) {
            statusListeners.remove(listener);
        }

        @Override
        public void login(String userId, String userSig, TICCallback callback) {
            TIMManager.getInstance().login(userId, userSig, done(callback));
        }

        @Override
        public void logout(TICCallback callback) {
            TIMManager.getInstance().logout(done(callback));
        }

        @Override
        public void joinClassroom(TICClassroomOption option, final TICCallback callback) {
            // The numeric class id becomes the IM group id string, e.g. 1234 gives "1234".
            final String groupId = String.valueOf(option.classId);
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Already being a member counts as success, so a rejoin still records classId
                    // and reports success.
                    if (code == ALREADY_MEMBER) {
                        onSuccess();
                    } else {
                        callback.onError(MODULE_IMSDK, code, desc);
                    }
                }

                @Override
                public void onSuccess() {
                    // Set only after IM confirms the join, so group sends fail until the join
                    // completes.
                    classId = groupId;
                    callback.onSuccess(null);
                }
            });
        }

        @Override
        public void quitClassroom(boolean clearBoard, TICCallback callback) {
            // Cleared before the quit call, so group sends and group delivery stop even if IM's
            // quit fails; with no classroom joined, the callback succeeds at once.
            String groupId = classId;
            classId = null;
            if (groupId == null) {
                callback.onSuccess(null);
            } else {
                TIMGroupManager.getInstance().quitGroup(groupId, done(callback));
            }
        }

        @Override
        public void sendGroupMessage(TIMMessage message, TICCallback callback) {
            // With no joined group, the callback gets code -1 and IM is not called.
            if (classId == null) {
                callback.onError(MODULE_IMSDK, -1, "not in a classroom");
                return;
            }
            TIMManager.getInstance().getConversation(TIMConversationType.Group, classId).sendMessage(message, value(callback));
        }

        @Override
        public void sendGroupCustomMessage(byte[] data, TICCallback callback) {
            // Routed through sendGroupMessage, so it shares the not-in-a-classroom check.
            sendGroupMessage(custom(data), callback);
        }

        @Override
        public void sendCustomMessage(String userId, byte[] data, TICCallback callback) {
            // One-to-one send, which needs no joined classroom.
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).sendMessage(custom(data), value(callback));
        }

        @Override
        public void getUsersProfile(List<String> userIds, TICCallback callback) {
            TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, value(callback));
        }

        @Override
        public void setSelfProfile(String nickName, String faceUrl, TICCallback callback) {
            // Only the nickname and face URL keys are sent; each value goes into the map as given.
            HashMap<String, Object> profile = new HashMap<>();
            profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, nickName);
            profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, faceUrl);
            TIMFriendshipManager.getInstance().modifySelfProfile(profile, done(callback));
        }

        @Override
        public boolean onNewMessages(List<TIMMessage> messages) {
            for (TIMMessage message : messages) {
                // A message with no conversation is treated as one-to-one.
                boolean group = message.getConversation() != null
                        && message.getConversation().getType() == TIMConversationType.Group;
                // Group messages from any group other than the joined one are skipped; with
                // classId null, any group message whose peer is non-null is skipped, because
                // TextUtils.equals then returns false.
                if (group && !TextUtils.equals(message.getConversation().getPeer(), classId)) {
                    continue;
                }
                String from = message.getSender();
                for (TICMessageListener listener : messageListeners) {
                    // Each listener gets the whole message first, then one call per text or custom
                    // element; other element kinds reach listeners only through onTICRecvMessage.
                    listener.onTICRecvMessage(message);
                    // E.g. a group message holding a text element and then a custom element gives
                    // each listener onTICRecvMessage, onTICRecvGroupTextMessage, then
                    // onTICRecvGroupCustomMessage.
                    for (int i = 0; i < message.getElementCount(); i++) {
                        TIMElem elem = message.getElement(i);
                        // The group test comes first, so group text never reaches the one-to-one
                        // handler.
                        if (elem instanceof TIMTextElem && group) {
                            listener.onTICRecvGroupTextMessage(from, ((TIMTextElem) elem).getText());
                        } else if (elem instanceof TIMTextElem) {
                            listener.onTICRecvTextMessage(from, ((TIMTextElem) elem).getText());
                        } else if (elem instanceof TIMCustomElem && group) {
                            listener.onTICRecvGroupCustomMessage(from, ((TIMCustomElem) elem).getData());
                        } else if (elem instanceof TIMCustomElem) {
                            listener.onTICRecvCustomMessage(from, ((TIMCustomElem) elem).getData());
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public void onForceOffline() {
            // Forwarded to every registered status listener; with none registered, the event is
            // dropped.
            for (TICIMStatusListener listener : statusListeners) {
                listener.onTICForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (TICIMStatusListener listener : statusListeners) {
                listener.onTICUserSigExpired();
            }
        }

        /**
         * Wraps raw bytes as a single-element custom message; both group and one-to-one custom
         * sends use it.
         */
        private static TIMMessage custom(byte[] data) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data);
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            return message;
        }

        /**
         * Adapts IM's no-value callback: success reports null, and errors carry MODULE_IMSDK with
         * IM's code and text.
         */
        private static TIMCallBack done(final TICCallback callback) {
            return new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    callback.onError(MODULE_IMSDK, code, desc);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess(null);
                }
            };
        }

        /**
         * Like done, but passes IM's result through, such as the profile list; T is inferred at
         * each call site.
         */
        private static <T> TIMValueCallBack<T> value(final TICCallback callback) {
            return new TIMValueCallBack<T>() {
                @Override
                public void onError(int code, String desc) {
                    callback.onError(MODULE_IMSDK, code, desc);
                }

                @Override
                public void onSuccess(T data) {
                    callback.onSuccess(data);
                }
            };
        }
    }
}
