/*
 * Placeholder list item with no data that only reports the item type given at construction, so a
 * registered layout can be shown for it.
 */
package com.cyvanix.wx.multipleitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmptyMultiItem implements MultiItemEntity  {
    private int itemType ;
    public EmptyMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
