package com.dalririo.zcmj.home.model;

import com.dalririo.zcmj.nearby.modle.NearByModle;

/**
 * Offline merchant paid by scanning its code: a merchant with its phone.
 */
public class UnderLineShopBean extends NearByModle {
    /**
     * The only field added to the nearby-merchant fields.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }
}
