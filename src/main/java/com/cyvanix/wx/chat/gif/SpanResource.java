package com.cyvanix.wx.chat.gif;

import android.text.TextUtils;

import com.cyvanix.wx.chat.expression.ChatResource;

import java.util.Map;

public class SpanResource {

    /** Replaces each expression tag in text with its emoji. */
    public static String converSendTextToem(String text) {
        for (Map.Entry<String, String> entry : ChatResource.EXPRESSIONS.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }

    /** The rich (HTML) form a chat line is stored and shown in. */
    public static String convertToSendRichText(String text) {
        return TextUtils.htmlEncode(text).replace("\n", "<br>");
    }
}
