/*
 * A Yamaganda span, holding only Period's start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Yamaganda extends Period {
    public Yamaganda(String startTime, String endTime) {
        super(startTime, endTime);
    }
}
