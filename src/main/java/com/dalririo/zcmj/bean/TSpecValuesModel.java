/*
 * Holds one spec value id and name, defaulting to 0 and empty.
 */
package com.dalririo.zcmj.bean;

public class TSpecValuesModel extends BaseModel{
    public int spec_value_id = 0;
    public String spec_value_name = "";
}
