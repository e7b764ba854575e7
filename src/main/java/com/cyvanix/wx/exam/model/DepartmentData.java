package com.cyvanix.wx.exam.model;

import com.cyvanix.wx.model.MsgBaseModel;

/**
 * The student's unit; department is null while none is chosen.
 */
public class DepartmentData extends MsgBaseModel {

    private String department;

    public String getDepartment() {
        return department;
    }
}
