package com.dalririo.zcmj.bean;

/** 消息信息表实体类 */
public class QcdlMessageModel extends BaseModel {
    /**
     * All ids and flags default to 0, which reads as unread with normal state according to the
     * codes below.
     */
    public int message_id = 0;
    /**父类ID*/
    public int message_parent_id = 0;
    /**发信人*/
    public int from_member_id = 0;
    /**收信人, 与发件方式有关*/
    public String to_member_id = "";
    /**消息标题*/
    public String message_title = "";
    /**消息内容*/
    public String message_body = "";
    /**消息时间*/
    public String message_time = "";
    /**消息修改时间*/
    public String message_update_time = "";
    /**已读标志，0为未读，1为已读*/
    public int message_open = 0;
    /**消息状态，0正常，1发送方删除，2接收方删除，3发送方彻底删除 4接收方彻底删除 5发送方删除后接收方彻底删除 6接收方删除后发送方彻底删除*/
    public int message_state = 0;
    /**消息类型*/
    public int message_type = 0;
    /**接收人ID*/
    public String read_member_id = "";
    /**删除人ID*/
    public String del_member_id = "";
    /**是否有下级消息，0:无下级消息；1:有下级消息*/
    public int message_ismore = 0;
    /**发送者姓名*/
    public String from_member_name = "";
    /**接收者姓名*/
    public String to_member_name = "";
}
