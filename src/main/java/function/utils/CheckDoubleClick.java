package function.utils;

/**
 * Guards buttons that send a request: a second tap soon after the first counts as a double click.
 */
public class CheckDoubleClick {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * true when the previous call was less than 500 ms ago
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_INTERVAL;
        // Updated on every call, even a rejected one, so steady fast taps keep being rejected.
        lastClickTime = time;
        return fast;
    }
}
