package com.dalririo.zcmj.bean;

import java.util.ArrayList;

/**
 * 购买商品模型
 */

public class TMemberBuyModel extends BaseModel {

    /**
     * 商品列表
     */
    public ArrayList<QcdlCartModel> cart_list;

    /**
     *商品总价
     */
    public String store_goods_total = "";

    /**
     *收货人信息
     */
    public QcdlAddressModel address_info;

    /**
     *运费
     */
    public String freight_hash = "";

    /**
     *能否使用货到付款
     */
    public String ifshow_offpay = "";

    /**
     *发票信息
     */
    public TInvInfoModel inv_info;

    /**
     * VAT代码
     */
    public String vat_hash = "";

    /**
     * 会员积分
     */
    public String member_points = "";

    /**
     *会员代金券
     */
    public ArrayList<QcdlVoucherModel> store_voucher_list;
}
