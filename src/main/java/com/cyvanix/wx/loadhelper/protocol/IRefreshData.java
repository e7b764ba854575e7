/*
 * Single no-argument trigger that asks an implementer to reload its data.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface IRefreshData {

    void refresh() ;
}
