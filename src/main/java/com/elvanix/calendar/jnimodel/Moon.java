package com.elvanix.calendar.jnimodel;

/**
 * A day's moonrise (start) and moonset (end).
 */
public class Moon extends Period {
    public Moon(String moonrise, String moonset) {
        super(moonrise, moonset);
    }

    public String getMoonrise() {
        return getStartTime();
    }

    public String getMoonset() {
        return getEndTime();
    }
}
