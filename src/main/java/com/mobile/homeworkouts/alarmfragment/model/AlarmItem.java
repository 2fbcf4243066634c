package com.mobile.homeworkouts.alarmfragment.model;

/**
 * One reminder: its id, time of day (24-hour), title, on/off, repeat, and one flag per day,
 * Sunday first. Flags are 1 for set, 0 for not.
 */
public class AlarmItem {
    public int id;
    public int hour;
    public int minute;
    public String title;
    public int enabled;
    public int repeat;
    public int sunday, monday, tuesday, wednesday, thursday, friday, saturday;

    public String getTitle() {
        return title;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
