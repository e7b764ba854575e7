// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the in-memory message store behind the conversation list and the chat view.
// Each IM login (the IM SDK's signed-in user) has its own conversations: a message to a user shows in the sender's
// conversation with that user and in the receiver's conversation with the sender; a message to a group shows in the
// group's conversation of every member. The class groups and their members (IM user ids), as the IM server holds them, are
// seeded from stubs/tuikit/groups.json; each member's conversation list shows the group from the start.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    /** Each user's conversations by the id that user sees (the other user or the group). */
    private final Map<String, Map<String, ConversationInfo>> mConversations = new HashMap<>();
    /** The messages of a group by its id, of two users by both ids. */
    private final Map<String, List<MessageInfo>> mMessages = new HashMap<>();
    private final Map<String, Set<String>> mGroupMembers = new HashMap<>();
    private final List<Runnable> mListeners = new ArrayList<>();

    private ConversationManagerKit() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/tuikit/groups.json")), StandardCharsets.UTF_8)) {
            mGroupMembers.putAll(new Gson().<Map<String, LinkedHashSet<String>>>fromJson(reader,
                    new TypeToken<Map<String, LinkedHashSet<String>>>() { }.getType()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, Set<String>> group : mGroupMembers.entrySet()) {
            for (String member : group.getValue()) {
                conversation(member, group.getKey(), true, group.getKey());
            }
        }
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private static String loginUser() {
        String user = TIMManager.getInstance().getLoginUser();
        return user == null ? "" : user;
    }

    private static String key(String user, String chatId, boolean group) {
        if (group) {
            return "group/" + chatId;
        }
        return user.compareTo(chatId) < 0 ? "c2c/" + user + "/" + chatId : "c2c/" + chatId + "/" + user;
    }

    private Map<String, ConversationInfo> conversationsOf(String user) {
        Map<String, ConversationInfo> conversations = mConversations.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            mConversations.put(user, conversations);
        }
        return conversations;
    }

    /** The signed-in user's conversations: pinned first, then the most recent. */
    public List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = new ArrayList<>(conversationsOf(loginUser()).values());
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        return list;
    }

    /** The messages of the signed-in user's chat with a user or in a group. */
    public List<MessageInfo> getMessages(String chatId, boolean group) {
        List<MessageInfo> messages = mMessages.get(key(loginUser(), chatId, group));
        return messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
    }

    /** Stores a message from its sender to the chat and shows it in every conversation it belongs to. */
    public void sendMessage(ChatInfo chat, MessageInfo message) {
        String from = message.getFromUser();
        boolean group = chat.getType() == ChatInfo.TYPE_GROUP;
        String key = key(from, chat.getId(), group);
        if (!mMessages.containsKey(key)) {
            mMessages.put(key, new ArrayList<MessageInfo>());
        }
        mMessages.get(key).add(message);
        String title = chat.getChatName() != null ? chat.getChatName() : chat.getId();
        if (group) {
            if (!mGroupMembers.containsKey(chat.getId())) {
                mGroupMembers.put(chat.getId(), new LinkedHashSet<String>());
            }
            for (String member : mGroupMembers.get(chat.getId())) {
                update(member, chat.getId(), true, title, message);
            }
        } else {
            update(from, chat.getId(), false, title, message);
            update(chat.getId(), from, false, message.getFromName(), message);
        }
        notifyChanged();
    }

    private void update(String user, String chatId, boolean group, String title, MessageInfo message) {
        ConversationInfo conversation = conversation(user, chatId, group, title);
        conversation.setLastMessage(message.getText());
        conversation.setLastMessageTime(message.getTime());
    }

    private ConversationInfo conversation(String user, String chatId, boolean group, String title) {
        ConversationInfo conversation = conversationsOf(user).get(chatId);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(chatId);
            conversation.setGroup(group);
            conversation.setTitle(title);
            conversationsOf(user).put(chatId, conversation);
        }
        return conversation;
    }

    /** Pins or unpins one of the signed-in user's conversations. */
    public void setConversationTop(String chatId, boolean top) {
        ConversationInfo conversation = conversationsOf(loginUser()).get(chatId);
        if (conversation != null) {
            conversation.setTop(top);
            notifyChanged();
        }
    }

    public void addListener(Runnable listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        mListeners.remove(listener);
    }

    private void notifyChanged() {
        for (Runnable listener : new ArrayList<>(mListeners)) {
            listener.run();
        }
    }
}
