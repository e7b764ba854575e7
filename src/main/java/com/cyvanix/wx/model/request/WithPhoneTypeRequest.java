package com.cyvanix.wx.model.request;

public class WithPhoneTypeRequest extends BaseRequest  {
    /**
     * Fixed to "android"; it is private, so subclasses inherit it but cannot read or change it.
     */
    private String phoneType  = "android";
}
