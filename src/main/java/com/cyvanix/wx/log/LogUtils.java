/*
 * Static logging facade whose settings live in static fields shared by every caller.
 * Builder.create sets the switch, file flag, filter, default tag and adapter together, while init
 * sets the same values except the adapter. Each level method converts its content with toString
 * and funnels it into log. log drops everything when logSwitch is off, makes at most one adapter
 * call chosen by message type and filter letter, and then may hand the text to file output.
 */
package com.cyvanix.wx.log;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class LogUtils {

    public static final String TagSkipParam = "skipParam";

    private static boolean logSwitch = true;
    private static boolean log2FileSwitch = false;
    /**
     * A single letter; 'v' lets the most message types through to the adapter.
     */
    private static char logFilter = 'v';//v,d,w,e
    private static String tag = "TAG";
    private static String dir;
    /**
     * Stays null until Builder.create runs; init leaves it untouched.
     */
    private static LogAdapter logAdapter;
    public static boolean isRunigTest = false;


    /**
     * For example, isBaseType(5) sees the autoboxed Integer and returns true, while a String
     * returns false. A null argument throws NullPointerException from getClass.
     */
    public static boolean isBaseType(Object object) {
        Class<?> className = object.getClass();
        if (className.equals(Integer.class)
                || className.equals(Byte.class)
                || className.equals(Long.class)
                || className.equals(Double.class)
                || className.equals(Float.class)
                || className.equals(Character.class)
                || className.equals(Short.class)
                || className.equals(Boolean.class)) {
            return true;
        }
        return false;
    }
    private LogUtils() {
        // Throwing here also blocks creation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        LogUtils.logSwitch =logSwitch ;
        LogUtils.log2FileSwitch = log2FileSwitch ;
        LogUtils.logFilter = logFilter ;
        LogUtils.tag = tag ;
    }
    public static Builder getBuilder(){
        return new Builder() ;
    }

    public static void v(Object content){
        // Uses the static default tag, which init or Builder.create may have replaced.
        v(tag,content);
    }


    public static void v(String tag, Object content) {
        v(tag, content, null);
    }


    public static void v(String tag, Object content, Throwable tr) {
        // A null content throws NullPointerException here, before any switch is checked.
        log(tag, content.toString(), tr, 'v');
    }


    public static void d(Object content){
        d(tag,content);
    }


    public static void d(String tag, Object content) {
        d(tag, content, null);
    }


    public static void d(String tag, Object content, Throwable tr) {
        log(tag, content.toString(), tr, 'd');
    }


    public static void i(Object content){
        i(tag,content);
    }


    public static void i(String tag, Object content) {
        i(tag, content, null);
    }

    /**
     * Logs at info level only when open is true; otherwise the call does nothing.
     */
    public static void i(String tag,Object content,boolean open) {
        if (open){
            i(tag, content, null);
        }
    }


    public static void i(String tag, Object content, Throwable tr) {
        log(tag, content.toString(), tr, 'i');
    }


    public static void w(Object content){
        w(tag,content);
    }


    public static void w(String tag, Object content) {
        w(tag, content, null);
    }


    public static void w(String tag, Object content, Throwable tr) {
        log(tag, content.toString(),tr, 'w');
    }

    public static void e(Object content){
        e(tag,content);
    }


    public static void e(String tag, Object content) {
        e(tag, content, null);
    }


    public static void e(String tag, Object content, Throwable tr) {
        log(tag, content.toString(), tr, 'e');
    }

    /**
     * A Throwable argument selects this overload over e(String, Object), because Throwable is more
     * specific than Object. The trace is written to an in-memory buffer and then logged as a plain
     * message with no throwable attached.
     */
    public static void e(String tag, Throwable throwable) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(baos);
        throwable.printStackTrace(printStream);
        try {
            e(tag,baos.toString("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }


    private static void log(String tag, String msg, Throwable tr, char type) {
        // With logSwitch off, neither the adapter nor file output is reached.
        if (logSwitch) {
            if (logAdapter == null) {
                // No adapter set: only the file output below can apply.
            } else if ('e' == type && ('e' == logFilter || 'v' == logFilter)) {
                // Reached for type 'e' when the filter is 'e' or 'v'. The else-if chain makes at
                // most one adapter call per message.
                logAdapter.e(tag, msg,tr);
            } else if ('w' == type && ('w' == logFilter || 'v' == logFilter)) {
                logAdapter.w(tag, msg,tr);
            } else if ('d' == type && ('d' == logFilter || 'v' == logFilter)) {
                logAdapter.d(tag, msg,tr);
            } else if ('i' == type && ('d' == logFilter || 'v' == logFilter)) {
                logAdapter.i(tag, msg,tr);
            }

            // File output depends only on log2FileSwitch and isRunigTest, not on the adapter or
            // the filter. Log.getStackTraceString returns an empty string when tr is null.
            if (log2FileSwitch && !isRunigTest) log2File(type, tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    private static synchronized void log2File(char type, String tag, String msg) {
    }

    /**
     * Collects settings whose defaults match the static fields; nothing takes effect until create
     * is called.
     */
    public static class Builder{

        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private char logFilter = 'v';//v,d,w,e
        private String tag = "TAG";
        private LogAdapter logAdapter;

        public Builder setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Builder setLogAdapter(LogAdapter logAdapter) {
            this.logAdapter = logAdapter;
            return this;
        }

        public Builder setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Builder setLogFilter(char logFilter) {
            this.logFilter = logFilter;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Overwrites all five static settings at once, so if no adapter was set, any earlier
         * adapter is replaced with null.
         */
        public void create(){
            LogUtils.logSwitch =logSwitch ;
            LogUtils.log2FileSwitch = log2FileSwitch ;
            LogUtils.logFilter = logFilter ;
            LogUtils.tag = tag ;
            LogUtils.logAdapter= logAdapter ;
        }
    }
}
