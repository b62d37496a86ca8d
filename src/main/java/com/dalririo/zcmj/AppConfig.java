package com.dalririo.zcmj;

/**
 * Build-time keys.
 */
public class AppConfig {

    /**
     * WeChat app id handed to WXPay.
     */
    public static final String WX_APPID = "wxzcmj";
}
