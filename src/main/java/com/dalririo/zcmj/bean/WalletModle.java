/*
 * Read-only balance record. amount is a double while rechargeAmount is a String, so the two need
 * different handling. type and status are bare int codes whose meanings are not defined in this
 * class.
 */
package com.dalririo.zcmj.bean;

/**
 * Balance record: recharge, withdrawal or other change of a balance.
 */
public class WalletModle {
    private int id;
    private double amount;
    private String rechargeAmount;
    private int type;
    private int status;
    private String remark;
    private String createTime;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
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
