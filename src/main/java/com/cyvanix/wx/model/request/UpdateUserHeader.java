package com.cyvanix.wx.model.request;

public class UpdateUserHeader extends BaseRequest  {
    /**
     * Holds whatever string the caller passes; nothing is checked here.
     */
    public String image;

    public UpdateUserHeader(String image) {
        this.image = image;
    }
}
