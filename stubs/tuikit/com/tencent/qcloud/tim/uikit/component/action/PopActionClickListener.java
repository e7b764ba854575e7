// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): click on a pop-menu entry.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
