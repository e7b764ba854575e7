/*
 * Adapts an IProvide to IFactory2: create calls provide with no arguments and returns its result.
 */
package com.cyvanix.wx.multipleitem;

public class FactoryItemHandleByPosition<T> implements IFactory2<T> {
    private IProvide<T> provider;

    public FactoryItemHandleByPosition(IProvide<T> c) {
        this.provider = c;
    }

    @Override
    public T create() {
        return provider.provide();
    }


}
