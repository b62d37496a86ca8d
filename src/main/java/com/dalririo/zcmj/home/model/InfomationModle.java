package com.dalririo.zcmj.home.model;

/**
 * An article: title, time and page.
 */
public class InfomationModle {
    private String title;
    private String createTime;
    private String url;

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
