/*
 * Holds one merchant application record: an integer status, a reason text and a creation time, all
 * read-only.
 */
package com.dalririo.zcmj.nearby.modle;

/**
 * Merchant application: status (1/2/3), reason and time.
 */
public class RecordEntity {
    private int applyStatus;
    private String reason;
    private String createTime;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }
}
