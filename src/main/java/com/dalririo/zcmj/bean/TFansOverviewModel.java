package com.dalririo.zcmj.bean;

/**
 * 达人辖下粉丝统计模型
 */

public class TFansOverviewModel extends BaseModel{
    /**
     *达人成员数量
     */
    public int seller_num = 0;

    /**
     *普通成员数量
     */
    public int general_num = 0;

    /**
     *达人成员产生的收益
     */
    public double seller_incom_num = 0;

    /**
     *普通成员产生的收益
     */
    public double general_incom_num = 0;
}
