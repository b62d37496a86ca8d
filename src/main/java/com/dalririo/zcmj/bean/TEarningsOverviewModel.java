package com.dalririo.zcmj.bean;

/**
 * 返利统计模型
 */

public class TEarningsOverviewModel extends BaseModel{
    /*总收入  */
    public String income_all = "";
    /*本月收入  */
    public int income_month = 0;
}
