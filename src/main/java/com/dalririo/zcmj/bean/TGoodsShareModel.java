package com.dalririo.zcmj.bean;

/**
 * 商品分享模型
 */

public class TGoodsShareModel extends BaseModel{
    /**
     *推荐会员信息
     */
    public QcdlMemberModel member_info;

    /**
     * 分享文本
     */
    public String edit_content = "";

    /**
     * 可以直接下载返回的下载地址
     */
    public String download_url = "";

    /**
     * 生成小程序码的picture
     */
    public String or_code_image = "";
}
