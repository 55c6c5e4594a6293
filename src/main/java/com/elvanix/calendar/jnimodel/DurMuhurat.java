/*
 * Holds a Dur Muhurat period given by its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class DurMuhurat extends Period {
    public DurMuhurat(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
