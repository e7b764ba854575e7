/*
 * Holds the mine tab's link list; each Details entry carries a title, picture and link, all read
 * through getters only.
 */
package com.cyvanix.wx.model;

import java.util.List;

/**
 * The links shown on the mine tab.
 */
public class MineWebData {
    private List<Details> details;

    public List<Details> getDetails() {
        return details;
    }

    /**
     * Static, so entries can be created without an enclosing MineWebData instance.
     */
    public static class Details {
        private String title;
        private String picture;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getLink() {
            return link;
        }
    }
}
