package com.cyvanix.wx.model;

/**
 * The latest app version: versionNo is the version code, version the version name.
 */
public class UpdateBean {
    private int versionNo;
    private String version;
    private String notice;
    private String downloadUrl;

    public int getVersionNo() {
        return versionNo;
    }

    public String getVersion() {
        return version;
    }

    public String getNotice() {
        return notice;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
