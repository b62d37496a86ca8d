package com.dalririo.zcmj.bean;

/**
 * A step of a timeline: what happened and when.
 */
public class StepItemData {
    private String msg;
    private String date;

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    /**
     * Fixed once built. date is a string, so formatting is up to the caller.
     */
    public StepItemData(String msg, String date) {
        this.msg = msg;
        this.date = date;
    }
}
