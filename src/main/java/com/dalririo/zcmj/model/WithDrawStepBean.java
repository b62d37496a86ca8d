/*
 * Holds one withdrawal record read from a response, with amount and fee kept as text rather than
 * numbers, an integer status, a remark, and both a creation and an update time.
 */
package com.dalririo.zcmj.model;

/**
 * A withdrawal: amount, fee, bank, status (0 提现中, 1 到账, 2 失败) and times.
 */
public class WithDrawStepBean {
    private String amount;
    private String fee;
    private String bankName;
    private String bankCard;
    private int status;
    private String remark;
    private String createTime;
    private String updateTime;

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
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

    public String getUpdateTime() {
        return updateTime;
    }
}
