package com.dalririo.zcmj.bean;

/**
 * A search the user made: when and what.
 */
public class SearchHistory {
    private long time;
    private String keyword;

    public long getTime() {
        return time;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * The fields have no setters, so a history entry never changes after it is built.
     */
    public SearchHistory(long time, String keyword) {
        this.time = time;
        this.keyword = keyword;
    }
}
