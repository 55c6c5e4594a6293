package com.elvanix.calendar.jnimodel;

/**
 * One computed element of a day: its element id, start and end ("yyyy-MM-dd HH:mm:ss"), its value
 * (a number for tithi, nakshatra, yoga, karana, vaasara and amrit kaal) and the day it belongs to.
 */
public class CalendarElement {
    private final int elementId;
    private final String startTime;
    private final String endTime;
    private final String value;
    private final String date;

    public CalendarElement(int elementId, String startTime, String endTime, String value, String date) {
        this.elementId = elementId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.value = value;
        this.date = date;
    }

    public int getElementId() {
        return elementId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }
}
