/*
 * Read-only holder of one article: an int id, a title, a creation time kept as text and the URL of
 * its page, exposed only through getters.
 */
package com.dalririo.zcmj.home.model;

/**
 * An article: id, title, time and page.
 */
public class InfomationModle {
    private int id;
    private String title;
    private String createTime;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
