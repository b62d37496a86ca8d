/*
 * Coin detail record in public fields. in_amount is a boxed Double that starts at 0.0.
 */
package com.dalririo.zcmj.bean;

/**
 * 赠币明细表实体类
 */
public class QcdlIncomeModel extends BaseModel {
    public int in_id = 0;
    public int member_id = 0;
    public int type = 0;
    public String in_times = "";
    public Double in_amount = 0.0;

}
