/*
 * Holds an Abhijit Muhurat period given by its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class AbhijitMuhurat extends Period {
    public AbhijitMuhurat(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
