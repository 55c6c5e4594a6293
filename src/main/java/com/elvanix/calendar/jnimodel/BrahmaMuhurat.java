/*
 * Holds a Brahma Muhurat period given by its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class BrahmaMuhurat extends Period {
    public BrahmaMuhurat(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
