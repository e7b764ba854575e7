package com.cyvanix.wx.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Generic response envelope implementing IModel. It holds an int code, a message and a typed
 * payload. Static factories build one by copying another envelope's code and message, or with a
 * fixed success (200) or failure (1) code. The IModel checks all read only the code: 200 means
 * success, 401 a business error, any negative value an auth error. For example, code 401 gives
 * isSuccess false, isBizError true and isAuthError false. The code 1 set by error() makes all
 * three checks false.
 */
public class MsgBaseModel<T> implements IModel {

    //200 成功
    private int code;
    private String message;
    private T value;

    /**
     * Copies the code and message from oldModel and attaches the new payload t, re-typing the
     * envelope. A null oldModel throws NullPointerException.
     */
    static public <T> MsgBaseModel<T> createBy(MsgBaseModel oldModel, T t){
        MsgBaseModel<T> resultModel = new MsgBaseModel<>();
        resultModel.setResultCode(oldModel.code);
        resultModel.setMessage(oldModel.message);
        resultModel.setData(t);

        return resultModel;
    }

    static public <T> MsgBaseModel<T> success(T t){
        MsgBaseModel<T> resultModel = new MsgBaseModel<>();
        resultModel.setResultCode(200);
        resultModel.setMessage("成功");
        resultModel.setData(t);
        return resultModel;
    }

    static public <T> MsgBaseModel<T> error(T t){
        MsgBaseModel<T> resultModel = new MsgBaseModel<>();
        resultModel.setResultCode(1);
        resultModel.setMessage("失败");
        resultModel.setData(t);
        return resultModel;
    }



    public T getData() {
        return value;
    }

    public void setData(T value) {
        this.value = value;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return code < 0;
    }

    @Override
    public boolean isBizError() {
        return code == 401;
    }

    @Override
    public String getErrorMsg() {

       return this.message;
    }

    @Override
    public int getErrorCode() {
        return this.code;
    }

    @Override
    public boolean isSuccess() {
        return this.code == 200;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultCode() {
        return code;
    }

    public void setResultCode(int resultCode) {
        this.code = resultCode;
    }
}
