// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the in-memory message store behind the conversation list and the chat view.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Map<String, ConversationInfo> mConversations = new HashMap<>();
    private final Map<String, List<MessageInfo>> mMessages = new HashMap<>();
    private final List<Runnable> mListeners = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Pinned conversations first, then the most recent. */
    public List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = new ArrayList<>(mConversations.values());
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

    public List<MessageInfo> getMessages(String chatId) {
        List<MessageInfo> messages = mMessages.get(chatId);
        return messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
    }

    public void sendMessage(ChatInfo chat, MessageInfo message) {
        ConversationInfo conversation = mConversations.get(chat.getId());
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(chat.getId());
            mConversations.put(chat.getId(), conversation);
            mMessages.put(chat.getId(), new ArrayList<MessageInfo>());
        }
        conversation.setTitle(chat.getChatName() != null ? chat.getChatName() : chat.getId());
        conversation.setGroup(chat.getType() == ChatInfo.TYPE_GROUP);
        conversation.setLastMessage(message.getText());
        conversation.setLastMessageTime(message.getTime());
        mMessages.get(chat.getId()).add(message);
        notifyChanged();
    }

    public void setConversationTop(String chatId, boolean top) {
        ConversationInfo conversation = mConversations.get(chatId);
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
