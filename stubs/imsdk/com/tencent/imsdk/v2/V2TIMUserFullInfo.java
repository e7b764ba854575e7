// Stand-in for Tencent IM SDK: the profile fields to change; unset fields stay null and are left as they are.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private String nickName;
    private String faceUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
