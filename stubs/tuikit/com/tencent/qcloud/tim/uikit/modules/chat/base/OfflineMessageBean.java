// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat an offline push points to.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public int chatType = ChatInfo.TYPE_C2C;
    public String sender = "";
}
