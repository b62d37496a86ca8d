package com.dalririo.zcmj.bean;

/**
 * 评论总览模型
 */

public class TCommentOverviewModel extends BaseModel{
    /*图片评论条数*/
    public int comment_image = 0;
    /*好评比例*/
    public String comment_good = "";
    /*评论总条数  */
    public int conmemt_all = 0;
}
