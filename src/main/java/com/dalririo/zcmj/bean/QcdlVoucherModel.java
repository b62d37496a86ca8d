/*
 * Holds one voucher's data as public mutable fields on top of BaseModel: ids, code, title,
 * description, dates, face value, order limit, store, owner, state and price. Integer and long
 * fields start at 0 and most Strings at "" (voucher_price at "0"), so an unset value reads as zero
 * or empty instead of null.
 */
package com.dalririo.zcmj.bean;

public class QcdlVoucherModel extends BaseModel{
    /**
     * 代金券id
     */
    public int voucher_id = 0;
    /**
     * 代金券编码
     */
    public String voucher_code = "";
    /**
     *代金券模板ID
     */
    public int voucher_t_id = 0;
    /**
     * 代金券模板标题
     */
    public String voucher_title = "";
    /**
     * 代金券模板描述
     */
    public String voucher_desc = "";
    /**
     * 代金券开始日
     */
    public long voucher_start_date = 0;
    /**
     * 代金券结束日
     */
    public long voucher_end_date = 0;
    /**
     * 代金券模板面额
     */
    public int voucher_t_price = 0;
    /**
     * 代金券模板订单金额限制
     */
    public int voucher_t_limit = 0;
    /**
     * 代金券所属店铺ID
     */
    public int voucher_store_id = 0;
    /**
     * 代金券使用状态,1:未使用,2:已使用,3:已过期
     */
    public int voucher_state = 0;
    /**
     * 代金券有效期开始日期
     */
    public long voucher_t_start_date = 0;
    /**
     * 代金券有效结束日期
     */
    public long voucher_t_end_date = 0;
    /**
     * 代金券激活日期
     */
    public int voucher_active_date = 0;
    /**
     * 代金券状态
      */
    public int voucher_type = 0;

    /**
     * 店铺优惠券发放时此字段为领取人ID
     */
    public int voucher_owner_id = 0;

    /**
     * 店铺优惠券发放时此字段为领取人称呼
     */
    public String voucher_owner_name = "";

    /**
     *生成此张代金券的订单ID（如有）
     */
    public int voucher_order_id = 0;


    /**
     * 优惠券金额
     */
    public String voucher_price = "0";


    /**
     * Unlike the other String fields, voucher_limit has no initializer and stays null until
     * assigned.
     */
    public String voucher_limit;
}
