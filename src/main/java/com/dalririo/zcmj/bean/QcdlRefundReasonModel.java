package com.dalririo.zcmj.bean;

/**
 * Refund（退款原因表）实体类
 */
public class QcdlRefundReasonModel extends BaseModel {
    /**
     * 自增ID主键
     */
    public int reason_id = 0;
    /**
     * 原因内容
     */
    public String reason_info = "";
    /**
     * 排序
     */
    public int sort = 0;

    /**
     * 更新时间
     */
    public int update_time = 0;
}
