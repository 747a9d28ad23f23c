package com.ixvoro.moheng.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and parsing shared by the order, hotel and energy screens.
 */
public class DataUtils {

    public static String getDateToString(long millis, String pattern) {
        // Uses the device's default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * True when the "yyyy-MM-dd" text is yesterday's date.
     */
    public static boolean IsYesterday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The text is parsed and formatted again, so only the calendar day is compared. Text that
        // does not start with a date throws ParseException.
        return format.format(format.parse(day)).equals(format.format(yesterday.getTime()));
    }

    /**
     * "yyyy年M月d日H时m分s秒" text to a 13-digit millisecond timestamp; null if it does not parse.
     */
    public static String getTime(String time) {
        try {
            // Lenient parsing: out-of-range fields roll over instead of failing. A single-digit
            // month or day parses too.
            return String.valueOf(new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒").parse(time).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The year of a stay's check-out day "M月d日" when check-in is at the stamp startTime: the
     * year of check-in, or the next one when that day does not come after it (a stay into January).
     */
    public static int endYear(String startTime, CharSequence end) {
        Calendar start = Calendar.getInstance();
        if (startTime != null) {
            start.setTimeInMillis(Long.parseLong(startTime));
        }
        int year = start.get(Calendar.YEAR);
        String endTime = getTime(year + "年" + end + "00时00分00秒");
        // An end on or before check-in counts as the next year. With startTime null, the current
        // year is used with no rollover. A non-numeric startTime throws.
        return year + (startTime != null && endTime != null && Long.parseLong(endTime) <= Long.parseLong(startTime) ? 1 : 0);
    }

    /**
     * The check-out stamp for the day "M月d日", in the year endYear gives it.
     */
    public static String leaveTime(String startTime, CharSequence end) {
        return getTime(endYear(startTime, end) + "年" + end + "00时00分00秒");
    }

    /**
     * Number of nights from start to end.
     */
    public static int sumData(Date start, Date end) {
        // Rounded, so a daylight-saving hour in between still gives whole nights. An end before
        // the start gives a negative count.
        return Math.round((end.getTime() - start.getTime()) / (24f * 60 * 60 * 1000));
    }

    public static String getCurrentDate() {
        // No zero padding here, but getTime still reads this form.
        return new SimpleDateFormat("yyyy年M月d日").format(new Date());
    }

    public static String getToDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy年M月d日").format(calendar.getTime());
    }
}
