/*
 * Fills a status view from a typed object; the switcher and reload listener are supplied so it can
 * call them.
 */
package com.cyvanix.wx.loadhelper.protocol;

import android.view.View;

public interface LayoutInfoParse<T> {

    void  parseLayoutInfo(T object , ILoadSwitchShow iLoadSwitchShow, ILoadStatusShow.OnReloadListener reloadListener, View view) ;
}
