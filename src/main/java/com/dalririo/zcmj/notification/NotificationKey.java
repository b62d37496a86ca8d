package com.dalririo.zcmj.notification;

/**
 * 通知广播标识
 */
public class NotificationKey {
    /** 刷新订单列表 */
    public static final String NOTIFY_REFRESHORDERLIST = "notify_refreshOrderList";
    /** 待付款订单 */
    public static final String ORDER_DAIFUKUAN = "order_daiFuKuan";
    /** 待付款订单 ALL*/
    public static final String ORDER_DAIFUKUAN_ALL = "ORDER_DAIFUKUAN_ALL";
    /** 订单列表中 全选 ALL*/
    public static final String ORDER_SELECT_ALL = "ORDER_SELECT_ALL";
    /** 关闭 登录界面*/
    public static final String FINISH_LOGINACTIVITY = "finish_loginActivity";
    /**购物车刷新数据*/
    public static final String NOTIFI_SHOPCAR_DATA = "notifi_shopcar_data";
    /** 跳转至登录界面*/
    public static final String TO_LOGIN_FRAGMENT = "to_login_Fragment";

    /** 退出登录 */
    public static final String login_out = "login_out";
}
