package com.dalririo.zcmj.bean;

import java.util.ArrayList;

/**
 * RefundReturn（退款退货表）实体类
 */
public class QcdlRefundReturnModel extends BaseModel {
    /**
     * Has no initializer, so it is null unless filled; all the other fields below default to 0 or
     * "".
     */
    public ArrayList<QcdlOrderGoodsModel> extend_order_goods;
    /**
     * 商家头像
     */
    public String store_avatar = "";
    /**
     * 退款ID,自增
     */
    public int refund_id = 0;
    /**
     * 订单ID
     */
    public int order_id = 0;
    /**
     * 订单编号
     */
    public String order_sn = "";
    /**
     * 退款编号
     */
    public String refund_sn = "";
    /**
     * 店铺ID
     */
    public int store_id = 0;
    /**
     * 店铺名称
     */
    public String store_name = "";
    /**
     * 买家ID
     */
    public int buyer_id = 0;
    /**
     * 买家名称
     */
    public String buyer_name = "";
    /**
     * 商品ID
     */
    public int goods_id = 0;
    /**
     * 订单明细ID
     */
    public int order_goods_id = 0;
    /**
     * 商品名称
     */
    public String goods_name = "";
    /**
     * 商品数量
     */
    public int goods_num = 0;
    /**
     * 退款金额
     */
    public Double refund_amount = 0.0;
    /**
     * 商品图片
     */
    public String goods_image = "";
    /**
     * 商品类型:1为实物、2为虚拟,3为F码组合商品,4为F码商品
     */
    public int order_goods_type = 0;
    /**
     * 申请类型:1为退款,2为退货
     */
    public int refund_type = 0;
    /**
     * 卖家处理状态:1为待审核,2为同意,3为不同意,
     */
    public int seller_state = 0;
    /**
     * 退款状态:
     * 1为待审核,
     * 2为待退款,
     * 3为同意申请,
     * 4为拒绝申请,
     */
    public int refund_state = 0;

    /**
     * 售后状态:
     * 1为待审核,
     * 2为待退货,
     * 3为待收货,
     * 4为待退款,
     * 5为退货完成,
     * 6取消售后
     */
    public int return_type = 0;
    /**
     * 订单锁定类型:1为不用锁定,2为需要锁定
     */
    public int order_lock = 0;
    /**
     * 物流状态:
     * 1为待发货,
     * 2为未收到,
     * 3为已收货;
     */
    public int goods_state = 0;
    /**
     * 添加时间
     */
    public String add_time = "";
    /**
     * 卖家处理时间
     */
    public String seller_time = "";
    /**
     * 确认时间
     */
    public String admin_time = "";
    /**
     * 原因ID
     */
    public int reason_id = 0;
    /**
     * 原因内容
     */
    public String reason_info = "";
    /**
     * 申请原因
     */
    public String buyer_message = "";
    /**
     * 卖家备注
     */
    public String seller_message = "";
    /**
     * 管理员备注
     */
    public String admin_message = "";
    /**
     * 物流公司编号
     */
    public int express_id = 0;
    /**
     * 发货单号
     */
    public String invoice_no = "";
    /**
     * 平台实际发货时间（退货后卖家收货时间）
     */
    public int ship_time = 0;
    /**
     * 平台延迟打款时间 （给卖家回退款时间）
     */
    public int delay_time = 0;
    /**
     * 买家收货时间 （销售端卖家收货时间）
     */
    public int receive_time = 0;
    /**
     * 买家收货备注（预留）
     */
    public String receive_message = "";
    /**
     * 佣金比例
     */
    public int commis_rate = 0;

}
