package com.cyvanix.wx.classroom.viewmodel.inter;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;

/**
 * @description: 互动白板操作接口
 */
public interface IWhiteBoardOperate {

    /**
     * 房间ID
     */
    String getRoomId();

    /**
     * 打开白板，加载出来后，completion会出现
     */
    void openWhiteBoard(Callback<View> completion);
}
