package com.dalririo.zcmj.model;

import com.dalririo.zcmj.bean.WalletModle;

/**
 * Record of the investment balance.
 */
public class TouZiBean extends WalletModle {
}
