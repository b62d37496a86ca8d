/*
 * Supplies the personal-center menu labels and their icons as two parallel arrays of six entries,
 * matched by index.
 */
package com.dalririo.zcmj.mine.viewholder;

import com.dalririo.zcmj.R;

import function.utils.ArrayUtils;

import java.util.ArrayList;

public class MineMenuManager {

    private static String[] COMMON = {"商家入驻","我的收藏", "分享", "服务协议","隐私政策","关于我们"};

    /**
     * MineMenuViewHolder reads this by row position, so each label added to COMMON needs an icon
     * at the same index.
     */
    public static int[] IMAGE = {R.mipmap.bus_ruzhu,R.mipmap.ic_mine_college,R.mipmap.ic_mine_qrcode,R.mipmap.ic_mine_about,
            R.mipmap.ic_mine_about,R.mipmap.ic_mine_about};


    /**
     * [我的-功能菜单]
     */
    public static ArrayList<String> getMineMenu() {
        return ArrayUtils.getStringList(COMMON);
    }

}
