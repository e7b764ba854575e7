// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the text input bar of a chat (text, send, group live; typing @ in a group asks for a member).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class InputLayout extends LinearLayout {

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    public interface MessageHandler {
        void sendMessage(String text);
    }

    private final EditText mInput;
    private final TextView mLive;
    private final TextView mSend;
    private boolean mGroup;
    private boolean mLiveDisabled;
    private onStartActivityListener mStartActivityListener;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setHint("输入消息");
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLive = addButton("群直播");
        mSend = addButton("发送");
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mGroup && count > 0 && s.charAt(start + count - 1) == '@' && mStartActivityListener != null) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mLive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStartActivityListener != null) {
                    mStartActivityListener.handleStartGroupLiveActivity();
                }
            }
        });
        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                if (!text.isEmpty() && mMessageHandler != null) {
                    mMessageHandler.sendMessage(text);
                    mInput.setText("");
                }
            }
        });
        updateButtons();
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 16, 24, 16);
        addView(button);
        return button;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mGroup = chatInfo.getType() == ChatInfo.TYPE_GROUP;
        updateButtons();
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /** The stand-in has no voice input, so it is always off. */
    public void disableAudioInput(boolean disable) {
    }

    /** The stand-in has no video recording, so it is always off. */
    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableQunLive(boolean disable) {
        mLiveDisabled = disable;
        updateButtons();
    }

    private void updateButtons() {
        mLive.setVisibility(mGroup && !mLiveDisabled ? VISIBLE : GONE);
    }

    /** Completes a mention: the name goes after the typed @. */
    public void updateInputText(String name, String id) {
        // The id is ignored, so only the name lands in the text, whereas TUIKit also records the
        // id so that the group message names the member it mentions.
        int at = mInput.getSelectionEnd() > 0 ? mInput.getSelectionEnd() : mInput.length();
        mInput.getText().insert(at, name + " ");
        mInput.setSelection(at + name.length() + 1);
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }
}
