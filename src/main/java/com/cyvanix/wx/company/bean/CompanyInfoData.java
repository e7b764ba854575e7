/*
 * Read-only holder of an int id and a name; no code here assigns either field.
 */
package com.cyvanix.wx.company.bean;

public class CompanyInfoData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
