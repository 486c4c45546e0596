/*
 * Formats the current clock time as HH:mm and converts an HH:mm string to today's epoch millis.
 */
package org.selrera.notify.quicken.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {
    private static SimpleDateFormat timeFormat; // 当前时间格式： HH:mm

    /**
     * The formatter is created on the first call and reused from the static field after that.
     */
    public static String getCurrentTime() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm");
        }
        return timeFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Takes only the hour and minute from the parsed value and applies them to the current date
     * with seconds and millis set to zero: "07:30" gives today at 07:30:00.000 local time.
     * Unparseable or null input prints a stack trace and returns 0.
     */
    public static long parseTimeToMillis(String time) {
        long result;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            result = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }
}
