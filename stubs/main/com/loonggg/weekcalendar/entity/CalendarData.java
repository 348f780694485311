// Stand-in for the third-party WeekCalendar library's date entity, which no reachable registry serves.
package com.loonggg.weekcalendar.entity;

import java.io.Serializable;

public class CalendarData implements Serializable {
    public int year;
    public int month;
    public int day;

    public CalendarData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
