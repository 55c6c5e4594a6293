package com.elvanix.calendar.jnimodel;

/**
 * A tithi, 0..29, and its paksha: 1 in the waxing half, 0 in the waning half.
 */
public class Tithi extends PanchangElement {
    private final short paksha;

    public Tithi(short id, String startTime, String endTime, short paksha) {
        super(id, startTime, endTime);
        this.paksha = paksha;
    }

    public short getPaksha() {
        return paksha;
    }
}
