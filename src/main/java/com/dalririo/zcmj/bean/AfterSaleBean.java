package com.dalririo.zcmj.bean;

/**
 * After-sale reason option (/afterSale refund reasons), selectable in the apply form.
 */
public class AfterSaleBean {
    /**
     * Selection state of the apply form, kept on the option itself.
     */
    public boolean isSelect;
    private String applyReason;

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }
}
