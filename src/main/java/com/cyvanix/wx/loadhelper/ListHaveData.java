package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.IHaveData;

import java.util.List;

/**
 * Has data when the list holds rows; it reads the live list, so later changes count.
 * (NormalIHaveData only asks for a non-null target.)
 */
public class ListHaveData implements IHaveData {

    private final List<?> list;

    public ListHaveData(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean haveData() {
        return list != null && !list.isEmpty();
    }
}
