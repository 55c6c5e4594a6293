/*
 * A yoga: a panchang element's id with its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Yoga extends PanchangElement {
    public Yoga(short id, String startTime, String endTime) {
        super(id, startTime, endTime);
    }
}
