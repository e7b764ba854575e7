// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the signed-in user's avatar and nickname.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {

    private String userFaceUrl;
    private String userNickname;

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
