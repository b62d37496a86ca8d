package com.dalririo.zcmj.bean;

/**
 * 系统参数 实体类
 */
public class QcdlSettingModel extends BaseModel {

    /**
     * 在线客服时间
     */
    public String serviser_online_time = "";
    /**
     * 客服电话
     */
    public String serviser_telphone = "";
    /**
     * 客服微信
     */
    public String serviser_wxname = "";
}
