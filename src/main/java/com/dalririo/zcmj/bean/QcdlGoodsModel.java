package com.dalririo.zcmj.bean;

/**
 * Goods of the home page's old item models (no member is read).
 */
public class QcdlGoodsModel {
}
