// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the conversation list screen over the in-memory ConversationManagerKit store.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {

    private final TextView mTitleBar;
    private final ConversationListLayout mConversationList;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            mConversationList.setData(ConversationManagerKit.getInstance().getConversationList());
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TextView(context);
        mTitleBar.setText("会话");
        mTitleBar.setPadding(24, 24, 24, 24);
        addView(mTitleBar);
        ScrollView scroll = new ScrollView(context);
        mConversationList = new ConversationListLayout(context);
        scroll.addView(mConversationList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Shows the stored conversations and follows their changes. */
    public void initDefault() {
        // Runs synchronously against the in-memory store, unlike TUIKit, whose initDefault sets an
        // adapter and fetches the conversation list from the IM SDK through a callback.
        ConversationManagerKit.getInstance().addListener(mRefresh);
        mRefresh.run();
    }

    /** Toggles the pin of the conversation. */
    public void setConversationTop(int index, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(conversation.getId(), !conversation.isTop());
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeListener(mRefresh);
        super.onDetachedFromWindow();
    }
}
