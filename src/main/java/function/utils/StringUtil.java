package function.utils;

import java.math.BigDecimal;

/**
 * String and number helpers.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Rounds to 2 decimal places (half up).
     */
    public static double getDoubleFor2(double value) {
        return round(value, 2);
    }

    /**
     * Rounds to 4 decimal places (half up).
     */
    public static double getDoubleFor4(double value) {
        return round(value, 4);
    }

    public static String getStringTrim(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Masks the middle digits of a phone number: 138****0000.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            // Null, or anything shorter than 7 characters, is returned unchanged.
            return phone;
        }
        // Keeps the first 3 and the last 4 characters: 13800000000 becomes 138****0000.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static double round(double value, int scale) {
        // BigDecimal can't hold NaN or infinity, so those are returned unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through Double.toString keeps the decimal as written: 2.675 rounds to 2.68, where
        // new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
