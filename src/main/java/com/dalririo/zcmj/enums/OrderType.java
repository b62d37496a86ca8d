package com.dalririo.zcmj.enums;

/**
 * Order status codes (tab index = code + 1; confirm receipt sends 3, cancel sends 7).
 */
public enum OrderType {
    /**
     * -1 makes ALL tab 0 under "tab index = code + 1". For example, ORDER_DSH (2) is tab 3.
     */
    ORDER_ALL(-1),
    ORDER_DFK(0),
    ORDER_DFH(1),
    ORDER_DSH(2),
    ORDER_YWC(3),
    ORDER_YPJ(4),
    ORDER_SH(5),
    ORDER_XN(6),
    ORDER_GB(7);

    private final int code;

    OrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
