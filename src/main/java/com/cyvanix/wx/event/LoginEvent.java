/*
 * Bus event carrying LoginData under tag 11, the same tag JifenEvent uses.
 */
package com.cyvanix.wx.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.cyvanix.wx.model.LoginData;

/**
 * 登录成功/回显
 */
public class LoginEvent implements IBus.IEvent {

    public LoginData data;

    public LoginEvent(LoginData data) {
        this.data = data;
    }


    @Override
    public int getTag() {
        return 11;
    }

}
