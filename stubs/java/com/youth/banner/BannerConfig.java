// Stands in for youth Banner 1.4's BannerConfig: the banner style and indicator position values callers pass.
package com.youth.banner;

public class BannerConfig {
    /** Style: one dot per image under the pages, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred at the bottom. */
    public static final int CENTER = 6;
}
