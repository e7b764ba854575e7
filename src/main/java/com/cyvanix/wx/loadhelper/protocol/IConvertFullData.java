/*
 * Receives a loaded list plus a no-more-pages flag and returns a boolean.
 */
package com.cyvanix.wx.loadhelper.protocol;

import java.util.List;

/**
 * 整体数据的转换
 */
public interface IConvertFullData<I> {
    boolean onResponse(List<I> input, boolean noMore) ;
}
