/*
 * A Varjyam span, holding only Period's start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Varjyam extends Period {
    public Varjyam(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
