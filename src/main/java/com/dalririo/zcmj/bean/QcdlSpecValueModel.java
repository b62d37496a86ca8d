/*
 * Specification value record with an id, name, color and sort order, plus sp_id, gc_id and
 * store_id references. Ints start at zero and strings start empty.
 */
package com.dalririo.zcmj.bean;

/**
 * Spec(商品规则表)实体类
 * */
public class QcdlSpecValueModel extends BaseModel {
    public int sp_value_id = 0;
    public String sp_value_name = "";
    public int sp_id = 0;
    public int gc_id = 0;
    public int store_id = 0;
    public String sp_value_color = "";
    public int sp_value_sort = 0;
}
