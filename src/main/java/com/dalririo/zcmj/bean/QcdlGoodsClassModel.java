/*
 * Product category node that can nest: goods_class2 holds child categories of this same type, and
 * goods_commend holds goods.
 */
package com.dalririo.zcmj.bean;

import java.util.ArrayList;

public class QcdlGoodsClassModel extends BaseModel {
    public String gc_picture1 = "";
    public String gc_picture2 = "";
    /**
     * Child categories. The list is null until assigned, so test it for null before recursing.
     */
    public ArrayList<QcdlGoodsClassModel> goods_class2;
    public ArrayList<QcdlGoodsModel> goods_commend;
    /**PC分类ID*/
    public int gc_id = 0;
    /**分类名称*/
    public String gc_name = "";
    /**类型ID*/
    public int type_id = 0;
    /**类型名称*/
    public String type_name = "";
    /**上级分类ID,0为顶级分类*/
    public int gc_parent_id = 0;
    /**分类佣金*/
    public Double commis_rate = 0.0;
    /**排序*/
    public int gc_sort = 0;
    /**是否为虚拟分类,1是,0否*/
    public int gc_virtual = 0;
    /**
     * checked starts false because it has no initializer.
     */
    public boolean checked;
    public String gc_title = "";
    /**分类关键字*/
    public String gc_keywords = "";
    /**描述*/
    public String gc_description = "";
}
