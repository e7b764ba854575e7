// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a chat view (title, messages, input) over the in-memory ConversationManagerKit store.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout {

    private final TextView mTitleBar;
    private final ScrollView mScroll;
    private final LinearLayout mMessageList;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TextView(context);
        mTitleBar.setPadding(24, 24, 24, 24);
        addView(mTitleBar);
        mScroll = new ScrollView(context);
        mMessageList = new LinearLayout(context);
        mMessageList.setOrientation(VERTICAL);
        mScroll.addView(mMessageList);
        addView(mScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** Sends typed text into the store as the IM SDK's signed-in user and follows the store's changes. */
    public void initDefault() {
        // Typed text goes to ConversationManagerKit.sendMessage rather than to a send call of the
        // IM SDK, which TUIKit's ChatLayout uses.
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(final String text) {
                if (mChatInfo == null) {
                    return;
                }
                final String user = TIMManager.getInstance().getLoginUser();
                if (user == null) {
                    return;
                }
                // The message carries the sender's IM profile nickname, or the id when none is set.
                TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(user), false,
                        new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> profiles) {
                                String nickname = profiles.get(0).getNickName();
                                String name = nickname != null && !nickname.isEmpty() ? nickname : user;
                                ConversationManagerKit.getInstance().sendMessage(mChatInfo,
                                        new MessageInfo(user, name, text, System.currentTimeMillis()));
                            }
                        });
            }
        });
        ConversationManagerKit.getInstance().addListener(mRefresh);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setText(chatInfo.getChatName());
        mInputLayout.setChatInfo(chatInfo);
        refresh();
    }

    public void exitChat() {
        ConversationManagerKit.getInstance().removeListener(mRefresh);
    }

    private void refresh() {
        mMessageList.removeAllViews();
        if (mChatInfo == null) {
            return;
        }
        for (MessageInfo message : ConversationManagerKit.getInstance().getMessages(mChatInfo.getId(), mChatInfo.getType() == ChatInfo.TYPE_GROUP)) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setText(message.getFromName() + "：" + message.getText());
            mMessageList.addView(row);
        }
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                mScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
