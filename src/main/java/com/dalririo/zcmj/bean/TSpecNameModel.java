/*
 * Pairs a spec name with one value name, both empty by default.
 */
package com.dalririo.zcmj.bean;

/**
 * 规格名称模型
 */

public class TSpecNameModel extends BaseModel {
    public String spec_name = "";
    public String spec_value_name = "";
}
