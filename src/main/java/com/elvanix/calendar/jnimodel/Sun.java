/*
 * Reuses Period's two times, so getSunrise and getSunset only read its start and end; the date
 * string is kept beside them.
 */
package com.elvanix.calendar.jnimodel;

/**
 * A day's sunrise (start) and sunset (end).
 */
public class Sun extends Period {
    private final String date;

    public Sun(String sunrise, String sunset, String date) {
        super(sunrise, sunset);
        this.date = date;
    }

    public String getSunrise() {
        return getStartTime();
    }

    public String getSunset() {
        return getEndTime();
    }

    public String getDate() {
        return date;
    }
}
