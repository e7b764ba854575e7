/*
 * Immutable package-private values for a department: name, parent id and own id.
 */
package com.cyvanix.wx.company.bean;

public class CompanyInfoBody {

    final String departmentName;
    final int parentId;
    final int departmentId;

    public CompanyInfoBody(String departmentName, int parentId, int departmentId) {
        this.departmentName = departmentName;
        this.parentId = parentId;
        this.departmentId = departmentId;
    }
}
