/*
 * Holds one goods review as public fields. Most strings start empty, and geval_goodsprice starts
 * at 0.0 as a boxed Double. The two image lists and member_name have no initializer, so they stay
 * null until set, while every other string starts empty.
 */
package com.dalririo.zcmj.bean;

import java.util.ArrayList;

/**
 * 商品评价表实体类
 */
public class QcdlEvaluateGoodsModel extends BaseModel {
    /**
     * 会员头像
     */
    public String member_avatar = "";
    /**
     * geval_image and geval_images are two separate lists, and nothing here links them. Each one
     * is null until it is assigned, so check for null before reading its size or elements.
     */
    public ArrayList<String> geval_image;
    public ArrayList<String> geval_images;
    /**
     * 评论表自增ID
     */
    public String geval_id = "";
    /**
     * 订单表自增ID
     */
    public String geval_orderid = "";
    /**
     * 订单编号
     */
    public String geval_orderno = "";
    /**
     * 订单商品表编号
     */
    public String geval_ordergoodsid = "";
    /**
     * 商品ID
     */
    public String geval_goodsid = "";
    /**
     * 商品名称
     */
    public String geval_goodsname = "";
    /**
     * 商品价格
     */
    public Double geval_goodsprice = 0.0;
    /**
     * 商品图片
     */
    public String geval_goodsimage = "";
    /**
     * 评论商品的分数1-5
     */
    public String geval_scores = "";
    /**
     * 评论内容
     */
    public String geval_content = "";
    /**
     * 评论是否保密(0:不保密 1保密),默认为0
     */
    public String geval_isanonymous = "";
    /**
     * 评论时间
     */
    public String geval_addtime = "";
    /**
     * 店铺id
     */
    public String geval_storeid = "";
    /**
     * 店铺名称
     */
    public String geval_storename = "";
    /**
     * 评论人编号
     */
    public String geval_frommemberid = "";
    /**
     * 评论人名称
     */
    public String geval_frommembername = "";
    /**
     * 评论回复状态
     */
    public String geval_state = "";
    /**
     * 管理员对评论的处理备注
     */
    public String geval_remark = "";
    /**
     * 追加评价内容
     */
    public String geval_explain = "";

    /**
     * Unlike member_avatar, which starts empty, this field starts null.
     */
    public String member_name;
}
