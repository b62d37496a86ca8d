package com.dalririo.zcmj.enums;

/**
 * Article category listed by InformationActivity.
 */
public enum ArticleType {
    /**
     * ordinal() is sent as the article type, 最新资讯 = 0 and 战略合作 = 1, and name() is the page title.
     * Reordering or renaming changes both.
     */
    最新资讯, 战略合作
}
