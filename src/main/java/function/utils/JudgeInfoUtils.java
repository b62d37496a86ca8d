/*
 * Validates typed mobile numbers.
 */
package function.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed.
 */
public class JudgeInfoUtils {

    /**
     * Accepts exactly eleven digits, where the first is 1 and the second is 3 to 9. For example,
     * 13812345678 matches, while 12812345678, ten-digit input and anything with spaces fail.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11位大陆手机号：1开头，第二位3-9
     */
    public static boolean isMobilePhoneVerify(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }
}
