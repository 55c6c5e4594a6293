/*
 * Holds one karana with its short id and its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Karana extends PanchangElement {
    public Karana(short id, String startTime, String endTime) {
        super(id, startTime, endTime);
    }
}
