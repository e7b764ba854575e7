/*
 * Single method that produces a value on each call to create, with no arguments.
 */
package com.cyvanix.wx.multipleitem;

/**
 *
 *  基础工厂接口
 *
 */
public interface IFactory2<T> {
    T create();
}
