package com.cyvanix.wx.tencent.tic.core;

/**
 * Which classroom joinClassroom enters.
 */
public class TICClassroomOption {
    public int classId;
}
