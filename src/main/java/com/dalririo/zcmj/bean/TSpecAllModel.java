/*
 * Holds a spec id, a spec name and a values list, which starts null.
 */
package com.dalririo.zcmj.bean;

import java.util.ArrayList;

/**
 * 规格模型
 */

public class TSpecAllModel extends BaseModel {
    public int spec_id = 0;
    public String spec_name = "";

    public ArrayList<TSpecValuesModel> spec_values;
}
