package com.dalririo.zcmj.bean;

/**
 * Area(地区)实体类
 */
public class QcdlAreaModel extends BaseModel {
    /**
     * 地区ID,主键,自增
     */
    public int area_id = 0;
    /**
     * 地区名称
     */
    public String area_name = "";
    /**
     * 地区父ID
     */
    public int parent_area_id = 0;
    /**
     * 排序
     */
    public int area_sort = 0;
    /**
     * 地区深度 ,从1开始
     */
    public int area_deep = 0;
    /**
     * 地区所属大区域 ,Area表中的area_id
     * 1,华北地区
     * 2,华南地区
     */
    public String area_region = "";
}
