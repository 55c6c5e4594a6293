/*
 * A nakshatra: a panchang element's id with its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Nakshatra extends PanchangElement {
    public Nakshatra(short id, String startTime, String endTime) {
        super(id, startTime, endTime);
    }
}
