/*
 * Carries the openID string given at construction in a public, reassignable field.
 */
package com.dalririo.zcmj.bean.event;

public class WechatLoginSuccessEvent {

    public String openID;

    public WechatLoginSuccessEvent(String openID){
        this.openID = openID;
    }
}
