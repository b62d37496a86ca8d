/*
 * Holds one balance change as read from a response: amount and creation time as text, type and
 * status as integer codes, and a remark, with getters only.
 */
package com.dalririo.zcmj.model;

/**
 * Balance change record.
 */
public class AmountBean {
    private String amount;
    private int type;
    private int status;
    private String remark;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
