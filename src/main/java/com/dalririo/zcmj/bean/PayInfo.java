package com.dalririo.zcmj.bean;

/**
 * One order line to pay: how many of a sku, and the voucher amount used on it.
 */
public class PayInfo {
    /**
     * count is the number of units of the sku. amount is the voucher amount used on this line, not
     * its price.
     */
    private int count;
    private double amount;
    private String id;

    public PayInfo(int count, double amount, String id) {
        this.count = count;
        this.amount = amount;
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }
}
