/*
 * Header row of a navigation group in an expandable multi-type list. It holds the group name and
 * the one GroupChildItem passed to the constructor, and it tracks whether it is expanded so the
 * adapter can show or hide that child row beneath it.
 */
package com.cyvanix.wx.model;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Header row (view type 0) of a navigation group; expanding it shows its GroupChildItem.
 */
public class NaviGroupItem implements MultiItemEntity, IExpandable<GroupChildItem> {
    private final String name;
    /**
     * Filled with the single child in the constructor; getSubItems returns this same list, not a
     * copy.
     */
    private final List<GroupChildItem> subItems = new ArrayList<>();
    /**
     * Starts false, so each group shows collapsed until the adapter sets it.
     */
    private boolean expanded;

    public NaviGroupItem(String name, GroupChildItem child) {
        this.name = name;
        subItems.add(child);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<GroupChildItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
