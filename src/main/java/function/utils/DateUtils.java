/*
 * Formats a Date with a pattern in the default locale.
 */
package function.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtils {

    public static String getTime(Date date, String pattern) {
        // A new SimpleDateFormat is built for each call, so concurrent calls share no formatter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
