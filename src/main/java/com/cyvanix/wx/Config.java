/*
 * Holds app-wide switches for debugging, logging and catching crash exceptions in one eagerly
 * created shared instance reached through getConfig; every switch starts off false and changes
 * only through its setter.
 */
package com.cyvanix.wx;

public class Config {

    private static Config config = new Config();


    public boolean isOpenLog() {
        return LOG_SWITCH;
    }

    public boolean isCatchCrashException() {
        return catchCrashException;
    }

    public void setCatchCrashException(boolean catchCrashException) {
        this.catchCrashException = catchCrashException;
    }

    public void setLOG_SWITCH(boolean LOG_SWITCH) {
        this.LOG_SWITCH = LOG_SWITCH;
    }

    //调试开关 默认关闭
    private boolean isDebug = false;

    //log 开关 默认关闭
    private boolean LOG_SWITCH = false;

    //是否捕获异常 默认不捕获
    private boolean catchCrashException = false;

    /**
     * Returns false whatever the debug switch holds.
     */
    public boolean showDebugView() {
        return false;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static Config getConfig() {
        return config;
    }
}
