/*
 * Plain data holder for one advertisement entry: ids, member, title, content, picture and video
 * links, sort order, start and end dates kept as ints, counters and flags, with no behavior.
 */
package com.dalririo.zcmj.model;

public class AdvModel {

    public int ap_id;
    public int adv_id;
    public int member_id;
    public String member_name;
    public String adv_title;
    public String adv_content;
    public String adv_pic;
    public int slide_sort;
    public int adv_start_date;
    public int adv_end_date;
    public int goldpay;
    public String adv_pic_title;
    public int click_num;
    public int is_allow;
    public String buy_style;
    public String adv_pic_url;
    public String adv_video;
    public boolean is_video;
}
