/*
 * Specification record with an id, name, sort order, and the id and name of its class.
 */
package com.dalririo.zcmj.bean;

/** 商品规则信息表实体类 */
public class QcdlSpecModel extends BaseModel {

    public int sp_id = 0;
    public String sp_name = "";
    public int sp_sort = 0;
    public int class_id = 0;
    public String class_name = "";


}
