// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a group chat.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {

    public GroupInfo() {
        setType(TYPE_GROUP);
    }
}
