package com.elvanix.calendar.jnimodel;

/**
 * A span of time, "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm:ss"; the periods of a day extend it.
 */
public class Period {
    private final String startTime;
    private final String endTime;

    public Period(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
