/*
 * Codes 0 to 3 follow declaration order. Compare by getCode rather than ordinal().
 */
package com.dalririo.zcmj.enums;

/**
 * Payment channel (otherpay/0 = 补贴红包, otherpay/1 = 余额).
 */
public enum PayType {
    FENHONG_PAY(0),
    TOUZI_PAY(1),
    WECHAT_PAY(2),
    ALI_PAY(3);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
