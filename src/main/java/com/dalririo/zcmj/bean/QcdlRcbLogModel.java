/*
 * Log entry of a member's available and frozen amounts. Both amounts are boxed Doubles that start
 * at 0.0, and every string starts empty.
 */
package com.dalririo.zcmj.bean;

/**
 * 福利币流通表实体类
 */
public class QcdlRcbLogModel extends BaseModel {
    public int id = 0;
    public int member_id = 0;
    public String member_name = "";
    public Double available_amount = 0.0;
    public Double freeze_amount = 0.0;
    /**
     * 交换类型
     */
    public String type = "";
    /**
     * 交换时间
     */
    public String add_time = "";
    /**
     * 兑换描述
     */
    public String description = "";

}
