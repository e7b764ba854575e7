package com.cyvanix.wx.model;

/**
 * One row of the certificate list; rate is the task's completion percentage.
 */
public class CertificateBean {
    private int taskId;
    private String certificateName;
    private int rate;

    public int getTaskId() {
        return taskId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public int getRate() {
        return rate;
    }
}
