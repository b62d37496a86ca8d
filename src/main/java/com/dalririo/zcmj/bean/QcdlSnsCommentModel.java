package com.dalririo.zcmj.bean;

/**
 * snscomment(帖子评论表)实体类
 */
public class QcdlSnsCommentModel extends BaseModel {
    /**
     * 评论编号(主键，自动递增)
     */
    public int comment_id = 0;
    /**
     * 评论会员编号
     */
    public int comment_memberid = 0;
    /**
     * 评论会员头像
     */
    public String member_avatar;
    /**
     * 评论会员昵称
     */
    public String member_name = "";
    /**
     * 会员头像文件名
     */
    public String comment_memberavatar = "";
    /**
     * 被评论讨论编号
     */
    public int comment_originalid = 0;
    /**
     * 被评论讨论类型(1:标记 2:话题)
     */
    public int comment_originaltype = 0;
    /**
     * 评论内容
     */
    public String comment_content = "";
    /**
     * 评论时间
     */
    public int comment_addtime = 0;
    /**
     * 评论人IP
     */
    public String comment_ip = "";
    /**
     * 评论状态(0:忽略 1:正常)
     */
    public int comment_state = 0;
}
