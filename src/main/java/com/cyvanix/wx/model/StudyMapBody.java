/*
 * Immutable paging request with a second-level category id that implements java.io.Serializable;
 * its fields are package-private and have no getters.
 */
package com.cyvanix.wx.model;

import java.io.Serializable;

public class StudyMapBody implements Serializable {
    final Number pageNum;
    final Number pageSize;
    final Number secondCategoryId;

    public StudyMapBody(Number pageNum, Number pageSize, Integer secondCategoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.secondCategoryId = secondCategoryId;
    }
}
