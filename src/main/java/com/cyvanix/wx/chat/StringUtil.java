/*
 * Null-or-empty test; whitespace-only text counts as not empty.
 */
package com.cyvanix.wx.chat;

public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
