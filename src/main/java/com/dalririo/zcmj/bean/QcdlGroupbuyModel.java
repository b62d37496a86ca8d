package com.dalririo.zcmj.bean;

/**
 * 抢购列表
 *  Groupbuy（团购活动表）实体类
 */
public class QcdlGroupbuyModel extends BaseModel {
    /**团购活动ID,主键,自增*/
    public int groupbuy_id = 0;
    /**活动名称*/
    public String groupbuy_name = "";
    /**开始日期*/
    public int start_time = 0;
    /**结束日期*/
    public int end_time = 0;
    /**团购商品ID*/
    public int goods_id = 0;
    /**商品公共表ID*/
    public int goods_commonid = 0;
    /**商品名称*/
    public String goods_name = "";
    /**店铺ID*/
    public int store_id = 0;
    /**店铺名字*/
    public String store_name = "";
    /**商品价格*/
    public Double goods_price = 0.0;
    /**团购价格*/
    public Double groupbuy_price = 0.0;
    /**优惠比率*/
    public Double groupbuy_rebate = 0.0;
    /**虚拟购买数量*/
    public int virtual_quantity = 0;
    /**每人限购数量*/
    public int upper_limit = 0;
    /**购买人数*/
    public int buyer_count = 0;
    /**实际购买数量*/
    public int buy_quantity = 0;
    /**活动简介*/
    public String groupbuy_intro = "";
    /**状态;0:关闭;1:开启;*/
    public int state = 0;
    /**推荐;0:未推荐;1:已推荐*/
    public int recommended = 0;
    /**浏览次数*/
    public int views = 0;
    /**团购分类*/
    public int class_id = 0;
    /**团购子分类*/
    public int s_class_id = 0;
    /**团购图片*/
    public String groupbuy_image = "";
    /**推荐图*/
    public String groupbuy_image1 = "";
    /**管理员,卖家审核团购备注*/
    public String remark = "";
    /**
     * No initializer other than 0 and no documented meaning; the vr_ fields below describe the
     * virtual purchase.
     */
    public int is_vr = 0;
    /**虚拟抢购城市ID*/
    public int vr_city_id = 0;
    /**虚拟抢购地区ID*/
    public int vr_area_id = 0;
    /**虚拟抢购商圈ID*/
    public int vr_mall_id = 0;
    /**虚拟抢购主分类ID*/
    public int vr_class_id = 0;
    /**虚拟抢购副分类ID*/
    public int vr_s_class_id = 0;
}
