/*
 * Holds the base URLs for the API hosts and the web pages. It also builds exam page URLs by
 * appending uid and eid or mid query values to hash routes. The values are concatenated as given,
 * with no URL encoding. getProxyUrl reads a stored preference.
 */
package com.cyvanix.wx.http;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.MyApp;

public class URLConfig {


    public static final String Exercise_BaseUrl = "http://exam.vendor.example/index.html#/Exercise";

    /**
     * This is the same value as WANURLHOST.
     */
    public static final String BASE_API_URL = "http://www.wanandroid.com/";

    public static final String WANURLHOST = "http://www.wanandroid.com/";

    public static final String MSG_URL = "http://api.vendor.example/";

    public static final String MAP_URL = "http://portal.vendor.example";

    public static final String Score_URL = "http://portal.vendor.example/shop/index.html#";

    public static final String SheQu_URL = "http://portal.vendor.example/studyBBS/index.html#";

    public static final String UpFile_URL = "http://admin.vendor.example/f/app/uploadfile";


    public static final String QUERYADVERTISMENT = "QueryAdvertisment";


    public static final String getProxyUrl() {
        // This returns null when no "proxy_url" value has been saved.
        return Sp.getInstance(MyApp.getContext()).getString("proxy_url", null);
    }

    public static String getExerciseUrl(String userId, int currentPage) {
        // For example, ("42", 3) gives ".../index.html#/Exercise?uid=42&eid=3". Because the query
        // sits after '#', it is part of the client-side route and is not sent to the server.
        return Exercise_BaseUrl + "?uid=" + userId + "&eid=" + currentPage;
    }

    public static String getGoTopUrl(String userId) {
        return "http://203.0.113.10/cd/index.html#/?uid=" + userId;
    }


    public static String getMockExamUrl(String userId, int currentPage) {
        return "http://exam.vendor.example/index.html#/?uid=" + userId + "&eid=" + currentPage;
    }

    public static String getAnalysisUrl(String userId, int currentPage) {
        return "http://exam.vendor.example/index.html#/Analysis?uid=" + userId + "&eid=" + currentPage;
    }


    /**
     * This builds the same URL as getMockExamUrl but takes the page id as a String.
     */
    public static String getExamsUrl(String userId, String currentPage) {
        return "http://exam.vendor.example/index.html#/?uid=" + userId + "&eid=" + currentPage;
    }

    public static String getDirectionPracticeUrl(String userId, String currentPage) {
        return "http://exam.vendor.example/index.html#/SpecialEx?uid=" + userId + "&eid=" + currentPage;
    }

    public static String getWrongBookUrl(String userId) {
        return "http://exam.vendor.example/index.html#/WrongBook?uid=" + userId;
    }

    public static String getJobMapUrl(String userId, int currentPage) {
        // The page number goes into "mid" here, not "eid".
        return "http://exam.vendor.example/map/index.html#/?uid=" + userId + "&mid=" + currentPage;
    }

    public static String getExamsUrlBase() {
        // The URL ends in "?" so callers can append the query pairs directly.
        return "http://exam.vendor.example/index.html#/?";
    }


}
