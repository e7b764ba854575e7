package com.cyvanix.wx.model;

import java.util.List;

/**
 * A navigation group of the wanandroid.com API: its name and its links.
 */
public class NavigationListData {
    private String name;
    private List<FeedArticleData> articles;

    public String getName() {
        return name;
    }

    public List<FeedArticleData> getArticles() {
        return articles;
    }
}
