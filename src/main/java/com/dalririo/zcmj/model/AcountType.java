/*
 * Integer codes 0 to 6 for kinds of account or record; codes 1 and 6 carry the same doc text, and
 * 5 has none.
 */
package com.dalririo.zcmj.model;

public interface AcountType {

    /**
     * 实方
     */
    int SHI_FANG = 0;

    /**
     * 推荐
     */
    int TUI_JIAN = 1;

    /**
     * 系统
     */
    int XI_TONG = 2;

    /**
     * 返现
     */
    int FANXIAN = 3;

    /**
     * 实方分红
     */
    int SHIFANG_FENHONG = 4;

    int SHIFANG_XIAOFEI = 5;

    /**
     * 推荐
     */
    int TUIJIAN = 6;

}
