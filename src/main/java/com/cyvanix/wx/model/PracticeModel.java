/*
 * Public fields for a category id and name plus finish and total counts.
 */
package com.cyvanix.wx.model;

public class PracticeModel {

    public int categoryId;
    public String categoryName;
    public int finish;
    public int total;
}
