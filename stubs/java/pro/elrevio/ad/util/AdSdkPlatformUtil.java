// Stands in for the ad wrapper's AdSdkPlatformUtil (pro.elrevio.ad.util): picks the ad platform to load from, in the
// configured order (the platform that last showed an ad of this kind first), moves on to the next when one fails and
// reports a failure once none is left.
package pro.elrevio.ad.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSdkPlatformUtil {
    private static final Map<String, String> LAST_SUCCESS = new HashMap<>();

    public interface OnShowWhichPlatformLis {
        void onCsj();

        void onGdt();

        void onKs();

        void onFailed(String s);
    }

    private final String adType;
    private final List<String> order = new ArrayList<>();
    private final Set<String> failed = new HashSet<>();
    private final OnShowWhichPlatformLis lis;
    private String current;

    public AdSdkPlatformUtil(String adType, String chaping1, String chaping2, String chaping3,
                             boolean chapingGdt, boolean chapingCsj, boolean chapingKs, OnShowWhichPlatformLis lis) {
        this.adType = adType;
        this.lis = lis;
        for (String platform : new String[]{chaping1, chaping2, chaping3}) {
            boolean on = ("c".equals(platform) && chapingCsj) || ("g".equals(platform) && chapingGdt)
                    || ("k".equals(platform) && chapingKs);
            if (on && !order.contains(platform)) {
                order.add(platform);
            }
        }
    }

    public void start() {
        failed.clear();
        String last = LAST_SUCCESS.get(adType);
        if (last != null && order.remove(last)) {
            order.add(0, last);
        }
        next();
    }

    public void success(String platform) {
        LAST_SUCCESS.put(adType, platform);
    }

    public void failedPlatform(String platform) {
        failed.add(platform);
        if (platform.equals(current)) {
            next();
        }
    }

    private void next() {
        for (String platform : order) {
            if (!failed.contains(platform)) {
                current = platform;
                if ("c".equals(platform)) {
                    lis.onCsj();
                } else if ("g".equals(platform)) {
                    lis.onGdt();
                } else {
                    lis.onKs();
                }
                return;
            }
        }
        current = null;
        lis.onFailed(adType + ":没有可用的广告平台");
    }
}
