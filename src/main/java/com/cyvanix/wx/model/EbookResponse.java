/*
 * Response wrapper whose public list field holds the returned course rows.
 */
package com.cyvanix.wx.model;

import java.util.List;

public class EbookResponse {
    public List<CourseTableListData> list;
}
