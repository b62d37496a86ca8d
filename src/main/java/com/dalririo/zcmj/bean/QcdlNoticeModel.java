/*
 * Serializable so NoticeDetailActivity can receive it as an Intent extra.
 */
package com.dalririo.zcmj.bean;

import java.io.Serializable;

/**
 * Home announcement.
 */
public class QcdlNoticeModel implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
