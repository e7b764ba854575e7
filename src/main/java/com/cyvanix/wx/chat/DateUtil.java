package com.cyvanix.wx.chat;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /** Parses "yyyy-MM-dd HH:mm" (seconds after it are ignored) to epoch millis; throws if unparsable. */
    public static long strToDateLong2(String strDate) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(strDate, new ParsePosition(0)).getTime();
    }
}
