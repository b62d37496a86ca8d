package com.dalririo.zcmj.bean;

/**
 * PointsLog 积分日志实体类
 */
public class QcdlPointsLogModel extends BaseModel {
    /**
     * 积分自动编号
     */
    public int pl_id = 0;
    /**
     * 会员编号
     */
    public int pl_memberid = 0;
    /**
     * 会员账号
     */
    public String pl_membername = "";
    /**
     * 管理员编号
     */
    public int pl_adminid = 0;
    /**
     * 管理员账号
     */
    public String pl_adminname = "";
    /**
     * 积分数
     */
    public int pl_points = 0;
    /**
     * 变更时间
     */
    public String pl_addtime = "";
    /**
     * 变更描述
     */
    public String pl_desc = "";
    /**
     * 积分等级(login:登录;comments:评论;order:下单;system:系统;app:应用;)
     */
    public String pl_stage = "";
}
