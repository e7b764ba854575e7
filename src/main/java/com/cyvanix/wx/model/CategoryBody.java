/*
 * Immutable paging request holding a page number, a page size and a category id. The id arrives as
 * an Integer stored in a Number field, so a null id stays null.
 */
package com.cyvanix.wx.model;

public class CategoryBody {

    final Number pageNum;
    final Number pageSize;
    final Number categoryId;

    public CategoryBody(Number pageNum, Number pageSize, Integer categoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
    }
}
