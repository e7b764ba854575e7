package com.cyvanix.wx.model;

/**
 * One page of projects of the wanandroid.com API; same shape as an article page.
 */
public class ProjectListData extends FeedArticleListData {
}
