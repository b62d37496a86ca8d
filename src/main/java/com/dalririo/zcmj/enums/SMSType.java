package com.dalririo.zcmj.enums;

/**
 * Purpose of an SMS verification code (/sms/sendVerifyCode type).
 */
public enum SMSType {
    /**
     * The codes are strings and are sent as the type exactly as written.
     */
    绑定解绑("1"),
    重置密码("2"),
    修改支付密码("3");

    private final String code;

    SMSType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
