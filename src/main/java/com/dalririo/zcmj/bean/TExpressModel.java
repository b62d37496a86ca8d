/*
 * Holds one express URL string, empty by default instead of null.
 */
package com.dalririo.zcmj.bean;

/**
 * 物流信息模型
 */

public class TExpressModel extends BaseModel {
    public String express_url = "";
}
