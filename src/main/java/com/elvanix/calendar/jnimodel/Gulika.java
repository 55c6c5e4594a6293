/*
 * Holds a Gulika period given by its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Gulika extends Period {
    public Gulika(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
