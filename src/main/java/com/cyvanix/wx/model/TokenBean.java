package com.cyvanix.wx.model;

/**
 * Answer of get-access-token; no caller reads its content.
 */
public class TokenBean {
}
