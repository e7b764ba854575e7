/*
 * Supplies a value from optional arguments; FactoryItemHandleByPosition calls it with none.
 */
package com.cyvanix.wx.multipleitem;

/**
 *
 *  用于获取 数据提供者
 *
 */
public interface IProvide<T> {
    T provide(Object ...args);
}
