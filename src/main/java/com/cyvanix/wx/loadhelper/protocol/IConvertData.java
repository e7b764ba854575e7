/*
 * Maps a whole list of input items to a list of output items.
 */
package com.cyvanix.wx.loadhelper.protocol;

import java.util.List;

public interface IConvertData<I,O> {
    List<O> convertData(List<I> input) ;
}
