/*
 * Certificate content read through getters only: title, holder name, number, release day,
 * department, English and Chinese text, and three image fields for the logo, the printed image and
 * the background. No code in the class assigns any field, so each stays null until filled from
 * outside.
 */
package com.cyvanix.wx.model;

/**
 * 证书
 */
public class CertificateData {
    private String title;
    private String studentName;
    private String certificateNum;
    private String releaseDay;
    private String department;
    private String enInfo;
    private String zhInfo;
    private String logoImg;
    private String printImage;
    private String backImg;

    public String getTitle() {
        return title;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getReleaseDay() {
        return releaseDay;
    }

    public String getDepartment() {
        return department;
    }

    public String getEnInfo() {
        return enInfo;
    }

    public String getZhInfo() {
        return zhInfo;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getPrintImage() {
        return printImage;
    }

    public String getBackImg() {
        return backImg;
    }
}
