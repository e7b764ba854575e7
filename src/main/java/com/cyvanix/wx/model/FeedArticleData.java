/*
 * Read-only article record with title, description, author, link, cover picture, chapter names,
 * publish time and a collected flag, all exposed through getters with no setters.
 */
package com.cyvanix.wx.model;

/**
 * An article of the wanandroid.com API; publishTime is in ms.
 */
public class FeedArticleData {
    private String title;
    private String desc;
    private String author;
    private String link;
    private String envelopePic;
    private String chapterName;
    private String superChapterName;
    /**
     * A primitive long, so it reads 0 when the field is absent.
     */
    private long publishTime;
    /**
     * A primitive boolean, so it reads false when absent.
     */
    private boolean collect;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public String getEnvelopePic() {
        return envelopePic;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSuperChapterName() {
        return superChapterName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public boolean isCollect() {
        return collect;
    }
}
