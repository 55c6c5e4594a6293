/*
 * A Rahu period: Period's start and end times plus the date string it belongs to.
 */
package com.elvanix.calendar.jnimodel;

public class Rahu extends Period {
    private final String date;

    public Rahu(String startTime, String endTime, String date) {
        super(startTime, endTime);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
