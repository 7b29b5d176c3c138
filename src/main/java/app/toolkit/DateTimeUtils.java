/*
 * Formats and parses dates with SimpleDateFormat and measures the gap between two instants in a
 * chosen unit. diffDateObjects turns Long, Date or String inputs into yyyy-MM-dd strings,
 * diffDateStrings parses them and returns -1 for bad or reversed pairs, diffDates takes epoch
 * milliseconds, and diffByUnit does the arithmetic.
 */
package app.toolkit;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * 格式化日期
     *
     * @param date   日期
     * @param format 格式
     * @return 返回格式好的日期
     */
    public static String formatDate(Date date, String format) {
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * 解析年月日
     *
     * @param date   日期
     * @param format 日期格式
     * @return 日期
     */
    public static Date parseDate(String date, String format) {
        Date d = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // A string that does not match the format leaves d null, which callers must check.
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * unit 1 gives whole days, 2 the hours left after days, 3 the minutes left after hours, 4 the
     * seconds left after minutes, and any other unit 0; the order of l1 and l2 does not matter.
     */
    public static long diffByUnit(long l1, long l2, int unit) {
        long diff = Math.abs(l2 - l1);
        if (diff < 0) {
            return 0;
        }
        long days = diff / DateUtils.DAY_IN_MILLIS;
        if (unit == 1) {
            return days;
        }
        // For a gap of 90,061,000 ms: 1 day, then 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute
        // and 90061 - 86400 - 3600 - 60 = 1 second.
        long hours = diff / DateUtils.HOUR_IN_MILLIS - days * 24L;
        if (unit == 2) {
            return hours;
        }
        long minutes = diff / DateUtils.MINUTE_IN_MILLIS - days * 24L * 60L - hours * 60L;
        if (unit == 3) {
            return minutes;
        }
        long seconds = diff / DateUtils.SECOND_IN_MILLIS - days * 24L * 60L * 60L - hours * 60L * 60L - minutes * 60L;
        if (unit == 4) {
            return seconds;
        }
        return 0;
    }

    public static long diffDateStrings(String d1, String f1, String d2, String f2, int unit) {
        Date date1 = parseDate(d1, f1);
        Date date2 = parseDate(d2, f2);
        // -1 marks a date that does not match its format, or a first date later than the second.
        // Past this check the difference is never negative.
        if (date1 == null || date2 == null || date1.after(date2)) {
            return -1;
        }

        return diffDates(date1, date2, unit);
    }

    public static long diffDates(Date d1, Date d2, int unit) {
        long t1 = d1.getTime();
        long t2 = d2.getTime();
        return diffByUnit(t1, t2, unit);
    }

    public static long diffDateObjects(Object d1, Object d2, int unit, String... formatters) {
        // Long and Date inputs are formatted to yyyy-MM-dd, which drops their time of day, so the
        // result counts calendar days; String inputs pass through unchanged and must already be in
        // that pattern.
        String f1 = "yyyy-MM-dd";
        String f2 = "yyyy-MM-dd";
        if (!(d1 instanceof Long)) {
            if (d1 instanceof String) {
                f1 = (String) d1;
            } else if (d1 instanceof Date) {
                f1 = formatDate((Date) d1, f1);
            } else {
                // Any type other than Long, String or Date yields -1.
                return -1;
            }
        } else {
            f1 = formatDate(new Date((long) d1), f1);
        }
        if (!(d2 instanceof Long)) {
            if (d2 instanceof String) {
                f2 = (String) d2;
            } else if (d2 instanceof Date) {
                f2 = formatDate((Date) d2, f2);
            } else {
                return -1;
            }
        } else {
            f2 = formatDate(new Date((long) d2), f2);
        }
        return diffDateStrings(f1, "yyyy-MM-dd", f2, "yyyy-MM-dd", unit);
    }

    public static String twoDigitString(int value) {
        String day = String.valueOf(value);
        // Only 1 to 9 gain a leading zero; 0 stays "0" and negatives are unchanged.
        switch (value) {
            case 1:day="01";
                break;
            case 2:day="02";
                break;
            case 3:day="03";
                break;
            case 4:day="04";
                break;
            case 5:day="05";
                break;
            case 6:day="06";
                break;
            case 7:day="07";
                break;
            case 8:day="08";
                break;
            case 9:day="09";
                break;
        }
        return day;
    }
}
