/*
 * Wraps a given list as a list response; getListData returns that same reference.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;

import java.util.List;

public class DefaultListDataResponse<T> implements ListDataResponse<T> {

    private List<T> list;

    public DefaultListDataResponse(List<T> list) {
        this.list = list;
    }

    @Override
    public List<T> getListData() {
        return list;
    }
}
