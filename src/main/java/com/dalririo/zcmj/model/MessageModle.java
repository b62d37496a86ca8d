/*
 * Carries one message as read-only fields; being Serializable, it can be put whole into an Intent
 * or Bundle.
 */
package com.dalririo.zcmj.model;

import java.io.Serializable;

/**
 * Message to the user; readFlag 0 is unread.
 */
public class MessageModle implements Serializable {
    private int id;
    /**
     * Unlike readFlag, the message type is text, so compare it with equals.
     */
    private String type;
    private String title;
    private String content;
    private String createTime;
    private int readFlag;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadFlag() {
        return readFlag;
    }
}
