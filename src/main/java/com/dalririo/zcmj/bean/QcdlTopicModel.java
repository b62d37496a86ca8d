package com.dalririo.zcmj.bean;

/**
 * Topic（话题表）实体类
 */
public class QcdlTopicModel extends BaseModel {
    /**
     * is_favorites and is_click carry no stated codes; both default to 0.
     */
    public int is_favorites = 0;
    public int is_click = 0;
    /**
     * 话题编号
     */
    public int topic_id = 0;
    /**
     * 话题内容
     */
    public String topic_content = "";
    /**
     * 话题讨论时间
     */
    public int topic_addtime = 0;
    /**
     * 会员编号
     */
    public int member_id = 0;
    /**
     * 分类内容(1:点赞 2:收藏 3:讨论)
     */
    public int type = 0;
    /**
     * 点赞数
     */
    public int praise_times = 0;
    /**
     * 收藏数
     */
    public int favorite_times = 0;
    /**
     * 讨论数
     */
    public int comment_times = 0;
    /**
     * 分享数
     */
    public int share_times = 0;
    /**
     * 会员头像
     */
    public String member_avatar = "";
    /**
     * 会员昵称
     */
    public String member_name = "";
    /**
     * 话题跳转地址
     */
    public String topic_url = "";
    /**
     * 经度
     */
    public String longitude = "";
    /**
     * 纬度
     */
    public String latitude = "";
    /**
     * 距离0-500以内 附近 ；  500-1000以内 同城 ；  1000-2500以内 同省
     */
    public int topic_distance = 0;

}
