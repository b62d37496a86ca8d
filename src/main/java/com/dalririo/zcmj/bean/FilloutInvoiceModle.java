package com.dalririo.zcmj.bean;

/**
 * Courier company option (code, name), selectable when filling in the return waybill.
 */
public class FilloutInvoiceModle {
    /**
     * Marks the chosen courier. code and name have no setters, so only parsing fills them.
     */
    public boolean isSelect;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
