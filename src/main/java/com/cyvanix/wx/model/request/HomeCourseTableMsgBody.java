/*
 * Paged request whose searchType picks the listing, News or RECOMMEND. Unlike the other
 * PagerRequest subclasses, its constructor fills the inherited page fields itself.
 */
package com.cyvanix.wx.model.request;

public class HomeCourseTableMsgBody extends PagerRequest {
    public Number searchType;
    public static final int News = 1;
    public static final int RECOMMEND = 2;

    public HomeCourseTableMsgBody(Number searchType, int pageNum, int pageSize) {
        super();
        this.searchType = searchType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
