/*
 * Wraps a navigation group's list of links as the single child row of a NaviGroupItem in a
 * multi-type adapter.
 */
package com.cyvanix.wx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The link grid (view type 1) of a navigation group.
 */
public class GroupChildItem implements MultiItemEntity {
    private final List<FeedArticleData> articles;

    public GroupChildItem(List<FeedArticleData> articles) {
        this.articles = articles;
    }

    public List<FeedArticleData> getArticles() {
        return articles;
    }

    @Override
    public int getItemType() {
        // Must stay distinct from the header's type 0, so the adapter binds each row with its own
        // layout.
        return 1;
    }
}
