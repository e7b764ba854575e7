package com.cyvanix.wx.model;

/**
 * Detail of a live class. liveStatus: 1 not started, 2 live, 3 finished (playback of playUrl).
 * roomId is the TIC class room, roomIdV2 the room of the newer class room SDK.
 */
public class LiveModelDetail {
    private int id;
    private String liveName;
    private int liveStatus;
    private String playUrl;
    private int roomId;
    private String roomIdV2;
    private String teacherAccount;
    private String userSig;
    private String appId;

    public int getId() {
        return id;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public boolean isPlaying() {
        return liveStatus == 2;
    }

    public boolean isLiveFinish() {
        return liveStatus == 3;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * The stream to play, null when the live has none.
     */
    public String calculatePlayUrl() {
        return playUrl == null || playUrl.isEmpty() ? null : playUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomIdV2() {
        return roomIdV2;
    }

    public String getTeacherAccount() {
        return teacherAccount;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getAppId() {
        return appId;
    }
}
