package com.dalririo.zcmj.bean;

/**
 * Ap（广告位表）实体类
 */
public class QcdlAdvPositionModel extends BaseModel {
    /**
     * 广告位ID
     */
    public int ap_id = 0;
    /**
     * 名称
     */
    public String ap_name = "";
    /**
     * 描述
     */
    public String ap_intro = "";
    /**
     * 类型
     */
    public int ap_class = 0;
    /**
     * 展示方式
     */
    public int ap_display = 0;
    /**
     * 是否可用
     */
    public int is_use = 0;
    /**
     * 广告位宽度
     */
    public int ap_width = 0;
    /**
     * 广告位高度
     */
    public int ap_height = 0;
    /**
     * 广告价格
     */
    public int ap_price = 0;
    /**
     * 下属广告数量
     */
    public int adv_num = 0;
    /**
     * 点击量
     */
    public int click_num = 0;
    /**
     * 默认内容
     */
    public String default_content = "";
}
