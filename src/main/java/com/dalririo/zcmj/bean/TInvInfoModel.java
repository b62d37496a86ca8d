/*
 * Holds invoice content as one public String, empty by default.
 */
package com.dalririo.zcmj.bean;

/**
 * 发票信息模型
 */

public class TInvInfoModel extends BaseModel{
    public String content = "";
}
