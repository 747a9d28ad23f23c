package com.ixvoro.moheng.Util;

/**
 * One cell of a calendar month; day 0 is a blank cell before the 1st. month is 1-based and
 * monthPosition is the month's row in the calendar list.
 */
public class DayTimeEntity {
    /**
     * Fixed at construction. DayTimeAdapter compares cells by year, month and day only, never by
     * monthPosition.
     */
    private int day;
    private int month;
    private int year;
    private int monthPosition;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }
}
