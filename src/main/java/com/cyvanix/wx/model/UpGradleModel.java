/*
 * Mutable holder for an upgrade notice: version string, two links, description, force flag and
 * release date.
 */
package com.cyvanix.wx.model;

import java.util.Date;

public class UpGradleModel {
    private String version;
    private String appLink;
    private String htmlLink;
    private String upgradeDesc;
    private int isForce;// 2 - 强制升级
    /**
     * Returned by reference through getReleaseDate, so a caller that mutates that Date changes
     * this object.
     */
    private Date releaseDate;

    /**
     * True only when isForce is exactly 2; the default 0, 1 or any other value yields false, so a
     * never-set flag means the upgrade is not forced.
     */
    public boolean forceUpGrade() {
        return isForce == 2;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getHtmlLink() {
        return htmlLink;
    }

    public void setHtmlLink(String htmlLink) {
        this.htmlLink = htmlLink;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }
}
