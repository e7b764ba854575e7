// Stand-in for the Aliyun player demo view (com.aliyun.vodplayerview): small or full-screen mode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
