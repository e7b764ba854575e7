/*
 * Empty common parent that the request body classes here extend, directly or through PagerRequest.
 */
package com.cyvanix.wx.model.request;

public class BaseRequest {
}
