/*
 * Maps errorCode onto the IModel checks: 0 is success, -1001 is an auth error, and any other value
 * is a business error, so exactly one of the three holds for each code.
 */
package com.cyvanix.wx.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Envelope of the wanandroid.com API: {data, errorCode, errorMsg}; errorCode 0 is success and
 * -1001 asks for a login.
 */
public class BaseModel<T> implements IModel {

    private T data;
    private int errorCode;
    private String errorMsg;

    public T getData() {
        return data;
    }

    @Override
    public boolean isNull() {
        // Always false, even when data is null, so callers must check getData themselves.
        return false;
    }

    @Override
    public boolean isAuthError() {
        return errorCode == -1001;
    }

    @Override
    public boolean isBizError() {
        return errorCode != 0 && errorCode != -1001;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean isSuccess() {
        return errorCode == 0;
    }
}
