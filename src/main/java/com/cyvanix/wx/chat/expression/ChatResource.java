package com.cyvanix.wx.chat.expression;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** The chat expressions: each tag "[em_N]" stands for one emoji face. */
public class ChatResource {

    public static final Map<String, String> EXPRESSIONS = new LinkedHashMap<>();

    public static void initChatResource(Context context) {
        if (EXPRESSIONS.isEmpty()) {
            for (int i = 0; i < 16; i++) {
                EXPRESSIONS.put("[em_" + (i + 1) + "]", new String(Character.toChars(0x1F600 + i)));
            }
        }
    }
}
