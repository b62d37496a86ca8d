/*
 * Bank card record kept in public fields. The string fields start empty, while verifyCode and
 * userName start null.
 */
package com.dalririo.zcmj.bean;

/**
 * 银行卡信息表实体类
 */
public class QcdlBankCardModel extends BaseModel {
    public int bank_id=0;
    public String bank_name="";
    public String openName="";
    public String bank_num="";
    public String bank_cardholder="";
    public int member_id=0;
    public String bank_times="";
    public String phone="";

    public String verifyCode;

    public String userName;

}
