/*
 * Declares an empty marker interface with no methods.
 */
package com.cyvanix.wx.loadhelper;

public interface IModuleAction {
}
