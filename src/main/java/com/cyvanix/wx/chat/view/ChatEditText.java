package com.cyvanix.wx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyvanix.wx.chat.gif.SpanResource;

/**
 * The chat input. Expressions are typed in as their tags; getRichText gives the HTML form with the
 * faces in place.
 */
public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserts the expression tag at the cursor, or at offset when nothing is selected.
     */
    public void insertAvatar(String tag, int offset) {
        int start = getSelectionStart() >= 0 ? getSelectionStart() : offset;
        getText().insert(start, tag);
    }

    public String getChatText() {
        return getText().toString();
    }

    public String getRichText() {
        return SpanResource.convertToSendRichText(SpanResource.converSendTextToem(getChatText()));
    }
}
