/*
 * Builds zero-padded label lists for time pickers: getHours gives 24 entries from 00时 to 23时, and
 * getMinutes gives 60 from 00分 to 59分, each a new list per call.
 */
package com.dalririo.zcmj.helper;

import java.util.ArrayList;

public class TimeStringHelper {

    /**
     * 获取小时字符串集合
     * @return
     */
    public static ArrayList<String> getHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads single digits, so 7 becomes "07时" while 12 stays "12时".
            if (i < 10) {
                hours.add("0" + i + "时");
            } else {
                hours.add( i + "时");
            }
        }

        return hours;
    }

    /**
     * 获取分钟字符串集合
     * @return
     */
    public static ArrayList<String> getMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i + "分");
            } else {
                minutes.add( i + "分");
            }
        }
        return minutes;
    }

}
