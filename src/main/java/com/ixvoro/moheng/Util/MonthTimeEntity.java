package com.ixvoro.moheng.Util;

/**
 * One month of the calendar; month is 1-based.
 */
public class MonthTimeEntity {
    private int year;
    private int month;

    /**
     * month starts at 1, as in DayTimeEntity, whereas Calendar.MONTH starts at 0.
     */
    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
