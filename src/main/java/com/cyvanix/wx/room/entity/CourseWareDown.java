/*
 * Mutable record of one downloaded courseware file. It ties the file to a course id, a courseware
 * id and a username, and tracks where the file is stored, its source URLs, download status,
 * progress and sizes. Every field has a plain getter and setter, and the class computes nothing
 * itself.
 */
package com.cyvanix.wx.room.entity;

/** One downloaded courseware file of a course (table coursewaredown). */
public class CourseWareDown {
    /**
     * A long row key, distinct from the course id cid and the courseware id kjId.
     */
    private long id;
    private int cid;
    private int kjId;
    private String username;
    /**
     * Path of the stored file; null until set.
     */
    private String localPath;
    private String vid;
    private String fileName;
    private String url;
    private String fileUrl;
    private String photo;
    /**
     * An int status code; this record gives it no meaning and does not check its range.
     */
    private int downloadStatus;
    /**
     * Held as a long; a primitive, so it reads 0 until set.
     */
    private long lastStateTime;
    /**
     * An int kept on its own; this class does not derive it from the two byte counts below.
     */
    private int rate;
    /**
     * Independent of tmpFileSize; nothing here keeps tmpFileSize at or below this value.
     */
    private long totalFileSize;
    private long tmpFileSize;
    /**
     * An int id, distinct from the row key id.
     */
    private int downloadId;
    private int type;
    /**
     * An int flag rather than a boolean; it reads 0 until set.
     */
    private int isFinish;
    /**
     * Separate from url and fileUrl; each of the three is set and read on its own.
     */
    private String downloadUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getKjId() {
        return kjId;
    }

    public void setKjId(int kjId) {
        this.kjId = kjId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getLastStateTime() {
        return lastStateTime;
    }

    public void setLastStateTime(long lastStateTime) {
        this.lastStateTime = lastStateTime;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public long getTmpFileSize() {
        return tmpFileSize;
    }

    public void setTmpFileSize(long tmpFileSize) {
        this.tmpFileSize = tmpFileSize;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
