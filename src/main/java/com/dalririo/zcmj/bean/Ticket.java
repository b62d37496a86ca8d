package com.dalririo.zcmj.bean;

/**
 * A ticket count (ticketCode, ticketNum) or ticket record (with remark, ISO-8601 createTime, dataStatus, afterAmount).
 */
public class Ticket {
    /**
     * Filled only on ticket records. On count rows these stay null.
     */
    public String remark;
    /**
     * An ISO-8601 string. Parse it before showing or comparing dates.
     */
    public String createTime;
    public String afterAmount;
    private String ticketCode;
    private int ticketNum;
    private String dataStatus;

    public String getCreateTime() {
        return createTime;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public String getDataStatus() {
        return dataStatus;
    }
}
