package com.elvanix.calendar.jnimodel;

/**
 * Amrit Kaal; its value is the nakshatra it falls in.
 */
public class AmritKaal extends Period {
    private final String value;

    public AmritKaal(String startTime, String endTime, String value) {
        super(startTime, endTime);
        this.value = value;
    }
}
