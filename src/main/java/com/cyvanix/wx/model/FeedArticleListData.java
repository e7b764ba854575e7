package com.cyvanix.wx.model;

import java.util.List;

/**
 * One page of articles of the wanandroid.com API.
 */
public class FeedArticleListData {
    private List<FeedArticleData> datas;

    public List<FeedArticleData> getDatas() {
        return datas;
    }
}
