/*
 * Invoice information record with sixteen public fields. The three ints start at zero and all
 * thirteen strings start empty, so none of these fields start null.
 */
package com.dalririo.zcmj.bean;

/** 发票信息表实体类 */
public class QcdlInvoiceModel extends BaseModel {
    public int inv_id = 0;
    public int member_id = 0;
    public int inv_state = 0;
    public String inv_title = "";
    public String inv_content = "";
    public String inv_company = "";
    public String inv_code = "";
    public String inv_reg_addr = "";
    public String inv_reg_phone = "";
    public String inv_reg_bname = "";
    public String inv_reg_baccount = "";
    public String inv_rec_name = "";
    public String inv_rec_mobphone = "";
    public String inv_rec_province = "";
    public String inv_goto_addr = "";
    public String inv_url = "";


}
